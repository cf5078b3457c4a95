package com.selrelio;

import static com.selrelio.GameHost.onGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gameLogic.data.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Saves, in a JVM of their own so that the first game here is a new player's. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @After
    public void tearDown() {
        GameHost.stop();
    }

    /** What a new process would start with: GameData's tables, which initGameData fills. */
    private static void newProcess() throws Exception {
        for (String name : new String[]{"bookList", "skillDataList"}) {
            Field f = GameData.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Array<?>) f.get(null)).clear();
        }
        Field f = GameData.class.getDeclaredField("alienMap");
        f.setAccessible(true);
        ((ObjectMap<?, ?>) f.get(null)).clear();
    }

    @Test
    public void savedWealthAndHeroComeBackInANewRun() throws Exception {
        for (File f : new File(".").listFiles()) {
            if (f.getName().startsWith("sg_game_act_")) {
                assertTrue(f.delete());
            }
        }
        GameHost.startToTitle();
        int[] fresh = onGame(new Callable<int[]>() {
            public int[] call() {
                int[] v = {GameData.getGold(), GameData.getDiamond(), GameData.getCurrentAlienId(),
                        GameData.getAlienData(0).unlock, GameData.getAlienData(1).unlock};
                GameData.getWealth().addGold(1234);
                GameData.getWealth().addDiamond(56);
                GameData.setCurrentAlien(3);
                GameData.writeWealth();
                return v;
            }
        });
        assertEquals(0, fresh[0]);
        assertEquals(0, fresh[1]);
        assertEquals(0, fresh[2]);
        assertEquals("the first hero is unlocked", 0, fresh[3]);
        assertEquals(1, fresh[4]);
        assertTrue(new File("sg_game_act_" + GameData.SAVE_WEALTH).exists());
        GameHost.stop();

        newProcess();
        GameHost.startToTitle();
        int[] back = onGame(new Callable<int[]>() {
            public int[] call() {
                return new int[]{GameData.getGold(), GameData.getDiamond(), GameData.getCurrentAlienId()};
            }
        });
        assertEquals(1234, back[0]);
        assertEquals(56, back[1]);
        assertEquals(3, back[2]);
    }
}
