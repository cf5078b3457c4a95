package com.selrelio;

import static com.selrelio.GameHost.onGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The main hub: orders paid while the game was away. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @After
    public void tearDown() {
        GameHost.stop();
    }

    private static int[] wealth() {
        return onGame(new Callable<int[]>() {
            public int[] call() {
                return new int[]{GameData.getGold(), GameData.getDiamond()};
            }
        });
    }

    @Test
    public void ordersPaidWhileAwayAreEachCreditedOnce() {
        RuntimeEnvironment.getApplication().getSharedPreferences("lost_order", Context.MODE_PRIVATE).edit()
                .putString("order1", "11").putString("order2", "13").commit();
        GameHost.startToTitle();
        int[] before = wealth();
        GameHost.idle(5000);
        GameHost.tap(424, 240);
        GameHost.waitForScreen(MainScreen.class, 20);
        GameHost.idle(500);
        int[] after = wealth();
        assertEquals("gold of pay 11", 6000, after[0] - before[0]);
        assertEquals("diamonds of pay 13", 80, after[1] - before[1]);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("lost_order", Context.MODE_PRIVATE)
                .getAll().isEmpty());
    }
}
