package com.selrelio;

import static com.selrelio.GameHost.onGame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.ui.GameAlienUp;
import com.selrelio.gameLogic.ui.MainUI;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Saves, in a JVM of their own so that the first game here is a new player's. The hub's state
 * lives on in statics, so the test that plays through the hub runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveTest {

    @After
    public void tearDown() {
        GameHost.stop();
        GameHost.newPlayer(); // a second start in one JVM saves what the next JVM can't load
    }

    /** What a new process would start with: GameData's tables, which initGameData fills, no
     * wealth, the first hero, no ad under way and the hub's own page. */
    private static void newProcess() throws Exception {
        MainScreen.setMain(0);
        Field ad = ADMessage.class.getDeclaredField("isSendStart");
        ad.setAccessible(true);
        ad.set(null, false);
        Field w = GameData.class.getDeclaredField("wealth");
        w.setAccessible(true);
        w.set(null, w.getType().getDeclaredConstructor().newInstance());
        GameData.setCurrentAlien(0);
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
        GameHost.newPlayer();
        newProcess();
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

    private static int[] goldCrystalsHero1() {
        return onGame(new Callable<int[]>() {
            public int[] call() {
                return new int[]{GameData.getGold(), GameData.getConsumeX(), GameData.getAlienData(1).isUnlock() ? 1 : 0};
            }
        });
    }

    @Test
    public void gainsOfTheHubAndOfAWonLevelComeBackInANewRun() throws Exception {
        GameHost.newPlayer();
        newProcess();
        GameHost.startToHub();
        onGame(new Callable<Object>() {
            public Object call() {
                ReceiveGroup.showGif(PopUp.JinBiDaBaoXiangAD()); // as when gold runs short
                return null;
            }
        });
        GameHost.idle(1000);
        GameHost.tap(GameHost.named("receive")); // the ad gift: 2000 gold
        GameHost.idle(1500);
        GameHost.tap(MainUI.unlockRoleAD); // hero 1 by a video
        GameHost.waitFor(new GameHost.Condition() {
            public boolean met() {
                return goldCrystalsHero1()[2] == 1;
            }
        }, 10);
        GameHost.stop();

        newProcess();
        GameHost.startToHub();
        assertArrayEquals(new int[]{2000, 0, 1}, goldCrystalsHero1());
        FightTest.enterFirstLevel();
        onGame(new Callable<Object>() {
            public Object call() {
                Teaching.groudId = Teaching.G_10; // past the tutorial's groups: a win gives no tasks
                DefaultData d = GEventData.eventData(DefaultData.class);
                d.what = 2; // the boss is dead: the level is won
                GEvents.notice(0, d);
                return null;
            }
        });
        GameHost.waitFor(new GameHost.Condition() {
            public boolean met() {
                return GameHost.named("sure") != null;
            }
        }, 20);
        GameHost.idle(1000);
        if (GameAlienUp.getGameAlienUp().hasParent()) {
            GameHost.tap(GameAlienUp.getGameAlienUp().findActor("sure"));
        }
        GameHost.tap(GameHost.named("sure")); // the reward, confirmed
        GameHost.waitForScreen(MainScreen.class, 20);
        int[] reward = goldCrystalsHero1();
        assertTrue(reward[0] > 2000 && reward[1] > 0);
        GameHost.stop();

        newProcess();
        GameHost.startToTitle();
        assertArrayEquals(reward, goldCrystalsHero1());
        GameHost.stop();

        GameHost.newPlayer();
        newProcess();
        GameHost.startToHub();
        onGame(new Callable<Object>() {
            public Object call() {
                GameData.getWealth().addGold(30000);
                GameData.writeWealth();
                return null;
            }
        });
        GameHost.tap(805, 326); // the next hero
        GameHost.tap(GameHost.named("角色升级")); // hero 1 for 30000 gold
        GameHost.stop();

        newProcess();
        GameHost.startToTitle();
        assertArrayEquals(new int[]{0, 0, 1}, goldCrystalsHero1());
    }
}
