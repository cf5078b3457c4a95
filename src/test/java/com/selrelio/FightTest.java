package com.selrelio;

import static com.selrelio.GameHost.onGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** A fight in the first level, reached from the start as a player does. */
@RunWith(RobolectricTestRunner.class)
public class FightTest {

    @After
    public void tearDown() {
        GameHost.stop();
        // The next test here (this JVM) starts as a new player; and a second start in one JVM
        // adds to GameData's skill lists, so what it saves would not load in the next JVM.
        Teaching.childId = Teaching.C_GO_RANK;
        GameHost.newPlayer();
    }

    /** Title (tutorial off with Back six times), main hub, first level, its hero screen; taps
     * through the level's opening story until play starts. */
    static void startFirstLevel() {
        GameHost.startToHub();
        enterFirstLevel();
    }

    /** From the main hub into the first level, until play starts. */
    static void enterFirstLevel() {
        GameHost.tap(684, 426);
        GameHost.tap(88, 170);
        GameHost.tap(660, 420);
        GameHost.waitForScreen(GameScreen.class, 30);
        GameHost.waitFor(new GameHost.Condition() {
            public boolean met() {
                GameHost.tap(424, 240);
                return onGame(new Callable<Boolean>() {
                    public Boolean call() {
                        return !GameControl.isButtonPause();
                    }
                });
            }
        }, 20);
    }

    @Test
    public void spineEventsDriveTheHeroAndTheMonsters() {
        startFirstLevel();
        final float[] seen = new float[4]; // hero started an animation, hero ended one, hero hp lost, monster hp lost
        final float[] first = {-1};
        final Map<Enemy, Float> hp = new IdentityHashMap<>();
        GameHost.waitFor(new GameHost.Condition() {
            public boolean met() {
                GameHost.idle(200);
                return onGame(new Callable<Boolean>() {
                    public Boolean call() {
                        Alien hero = GameLogic.getAlien();
                        Array<Enemy> monsters = GameLogic.getEnemys();
                        if (first[0] < 0) {
                            first[0] = hero.getHp();
                        }
                        if (!hero.isEnd()) {
                            seen[0] = 1;
                        } else if (seen[0] == 1) {
                            seen[1] = 1;
                        }
                        if (hero.getHp() < first[0]) {
                            seen[2] = 1;
                        }
                        if (monsters.size == 0) {
                            GameControl.getControl().moveSlow(1);
                            return false;
                        }
                        GameControl.getControl().stopMove();
                        for (Enemy m : monsters) {
                            if (!hp.containsKey(m)) {
                                hp.put(m, m.getHp());
                            } else if (m.getHp() < hp.get(m)) {
                                seen[3] = 1;
                            }
                        }
                        GameControl.getControl().attack();
                        return seen[0] + seen[1] + seen[2] + seen[3] == 4;
                    }
                });
            }
        }, 60);
    }

    /** Plays on as a player past the tutorial: skipping it leaves its first step, where the fight
     * neither offers its gift nor lets a double tap dash. */
    private static void pastTheTutorial() {
        onGame(() -> Teaching.childId = Teaching.C_END);
    }

    /** The double-attack gift that the fight shows a few seconds in, claimed through its button
     * (the ad stand-in reports the video watched), still doubles attack after its 5 s timer. */
    @Test
    public void aClaimedFightGiftKeepsDoubleAttack() {
        startFirstLevel();
        pastTheTutorial();
        GameHost.waitFor(() -> GameScreen.gameBaginLiBao, 20);
        GameHost.idle(500);
        GameHost.tap(onGame(() -> GameHost.find(GameHost.find(GameStage.getRoot(), Receive.class), TouchButton.class)));
        GameHost.waitFor(() -> GameScreen.doubleAttack == 2, 5);
        GameHost.idle(6500);
        assertEquals(2, GameScreen.doubleAttack);
    }

    /** A double tap on the left of the move button dashes; a press on its right that slides off
     * and is released off it runs the hero. Either way, with no finger down the hero then stands. */
    @Test
    public void aDoubleTapOrAReleaseOffTheMoveButtonEndsStanding() {
        startFirstLevel();
        pastTheTutorial();
        // The fight's gift pauses the fight while it shows; left alone it closes after 5 s.
        GameHost.waitFor(() -> GameScreen.gameBaginLiBao, 20);
        GameHost.waitFor(() -> !GameScreen.gameBaginLiBao && !onGame(GameLogic::isGamePause), 20);
        Stage stage = onGame(GameStage::getStage);
        MoveButton b = onGame(() -> GameHost.find(GameStage.getRoot(), MoveButton.class));
        Vector2 left = onGame(() -> b.localToStageCoordinates(new Vector2(b.getWidth() / 4, b.getHeight() / 2)));
        Vector2 right = onGame(() -> b.localToStageCoordinates(new Vector2(b.getWidth() * 3 / 4, b.getHeight() / 2)));
        onGame(() -> {
            for (int i = 0; i < 2; i++) {
                stage.touchDown((int) left.x, (int) left.y, 0, 0);
                stage.touchUp((int) left.x, (int) left.y, 0, 0);
            }
            return null;
        });
        GameHost.idle(2000);
        assertFalse(onGame(() -> GameLogic.getAlien().isMove()));

        onGame(() -> stage.touchDown((int) right.x, (int) right.y, 0, 0));
        GameHost.idle(500);
        assertTrue(onGame(() -> GameLogic.getAlien().isMove()));
        onGame(() -> stage.touchDragged(424, 240, 0));
        onGame(() -> stage.touchUp(424, 240, 0, 0));
        GameHost.idle(1000);
        assertFalse(onGame(() -> GameLogic.getAlien().isMove()));
    }
}
