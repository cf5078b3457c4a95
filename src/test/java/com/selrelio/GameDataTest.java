package com.selrelio;

import static com.selrelio.GameHost.onGame;
import static com.selrelio.GameHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.tools.Tools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** The game's data from the title to the main hub, and its saves. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    @After
    public void tearDown() {
        GameHost.stop();
    }

    private static float digitsWidth(String name) {
        GNumSprite n = GameStage.getLayer(GameLayer.ui).findActor(name);
        return n.getWidth();
    }

    @Test
    public void theTitleLoadsTheDataAndATapOpensTheHubWithTheWealth() {
        GameHost.startToTitle();
        onGame(new Callable<Object>() {
            public Object call() {
                for (int i = 0; i < 5; i++) {
                    assertEquals(i, EntityData.getAlienToId(i).getId());
                    for (int j = 0; j < GameData.SKILL_NUM; j++) {
                        assertNotNull(EntityData.getSkillHurt(i, j));
                    }
                    assertEquals(7, EntityData.getLockSpotArray(i).size);
                    assertNotNull(EntityData.getLockWuling(i, 6));
                    assertNotNull(EntityData.getLockExtraArray(i));
                }
                for (int rank = 1; rank <= 42; rank++) {
                    assertNotNull(EntityData.getRankToId(rank));
                }
                for (int chapter = 0; chapter < 6; chapter++) {
                    assertEquals(7, EntityData.getMapBaseSpotArray(chapter).size);
                }
                assertNotNull(EntityData.getStatusConfig(3));
                assertNotNull(EntityData.getTaskconfig(2));
                assertNotNull(EntityData.getShakeConfig(0));
                assertNotNull(EntityData.getAiConfig(EntityData.getEnemyToId(0).getAi()));
                return null;
            }
        });
        waitFor(new GameHost.Condition() {
            public boolean met() {
                return onGame(new Callable<Boolean>() {
                    public Boolean call() {
                        return GameStage.getLayer(GameLayer.ui).getChild(3).isVisible();
                    }
                });
            }
        }, 10);
        GameHost.tap(424, 240);
        GameHost.waitForScreen(MainScreen.class, 20);
        float[] w = onGame(new Callable<float[]>() {
            public float[] call() {
                float cell = Tools.getImage(343).getRegionWidth() / 10;
                int gold = String.valueOf(GameData.getGold()).length();
                int diamond = String.valueOf(GameData.getDiamond()).length();
                return new float[]{digitsWidth("goldNum"), gold * cell - (gold - 1) * 2,
                        digitsWidth("diamondNum"), diamond * cell - (diamond - 1) * 2};
            }
        });
        assertEquals(w[1], w[0], 0.01);
        assertEquals(w[3], w[2], 0.01);
    }

    @Test
    public void backSixTimesOnTheTitleTurnsTheTutorialOff() throws Exception {
        // A new process starts counting from 0; earlier tests in this one pressed Back too.
        Field count = StartScreen.class.getDeclaredField("count");
        count.setAccessible(true);
        count.setInt(null, 0);
        GMain.isTeachJump = false;
        GameHost.start();
        GameHost.waitForScreen(StartScreen.class, 20);
        boolean[] jump = onGame(new Callable<boolean[]>() {
            public boolean[] call() {
                boolean[] after = new boolean[6];
                for (int i = 0; i < 6; i++) {
                    GameStage.getStage().keyDown(Input.Keys.BACK);
                    GameStage.getStage().keyUp(Input.Keys.BACK);
                    after[i] = GMain.isTeachJump;
                }
                return after;
            }
        });
        assertFalse(jump[4]);
        assertTrue(jump[5]);
    }
}
