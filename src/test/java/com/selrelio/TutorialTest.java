package com.selrelio;

import static com.selrelio.GameHost.onGame;

import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.scene.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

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
        GameHost.tap(685, 424); // the tutorial's circle on "enter the levels"
        GameHost.tap(88, 170); // on the first level
        GameHost.tap(670, 436); // on the battle button
        GameHost.waitForScreen(GameScreen.class, 30);
        GameHost.waitFor(new GameHost.Condition() {
            public boolean met() {
                GameHost.tap(424, 240);
                return onGame(new Callable<Boolean>() {
                    public Boolean call() {
                        return Teaching.getChildId() == Teaching.C_ROLE_MOVE && !GameControl.isButtonPause();
                    }
                });
            }
        }, 30);
    }
}
