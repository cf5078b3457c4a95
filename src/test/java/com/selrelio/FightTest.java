package com.selrelio;

import static com.selrelio.GameHost.onGame;

import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.enemy.Enemy;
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
}
