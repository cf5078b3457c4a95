package com.selrelio;

import static com.selrelio.GameHost.onGame;

import static org.junit.Assert.assertEquals;

import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial of a new player, in a JVM of its own (its state lives in statics). */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @After
    public void tearDown() {
        GameHost.stop();
    }

    @Test
    public void aNewPlayerIsLedIntoTheFirstFight() {
        GameHost.newPlayer();
        GameHost.startToTitle();
        GameHost.idle(5000);
        GameHost.tap(424, 240);
        GameHost.waitForScreen(MainScreen.class, 20);
        GameHost.idle(1000);
        // The tutorial's circles stand on the buttons that a player taps into the first level.
        FightTest.enterFirstLevel();
        assertEquals(Teaching.C_ROLE_MOVE, (int) onGame(Teaching::getChildId));
    }
}
