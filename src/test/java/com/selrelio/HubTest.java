package com.selrelio;

import static com.selrelio.GameHost.onGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.Actors.ActorSprite;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADCountdown;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.ui.StoreUI;
import com.selrelio.gameLogic.ui.components.SwitchPattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** The main hub: orders paid while the game was away, gifts and the shop. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @After
    public void tearDown() {
        GameHost.stop();
        GameHost.newPlayer(); // a second start in one JVM saves what the next JVM can't load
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

    @Test
    public void aNewbieChestLeavesTheSpringGiftTaken() {
        RuntimeEnvironment.getApplication().getSharedPreferences("lost_order", Context.MODE_PRIVATE).edit()
                .putString("order1", "3").commit();
        GameHost.newPlayer();
        GameHost.startToTitle();
        onGame(new Callable<Object>() {
            public Object call() {
                ADMessage.successAD(0); // the spring gift's video
                return null;
            }
        });
        GameHost.idle(5000);
        GameHost.tap(424, 240);
        GameHost.waitForScreen(MainScreen.class, 20);
        GameHost.idle(500);
        assertTrue(onGame(new Callable<Boolean>() {
            public Boolean call() {
                return Teaching.isGifBuy() && Teaching.isActivity();
            }
        }));
    }

    @Test
    public void theShopsVideoCountdownRuns() {
        GameHost.newPlayer();
        GameHost.startToHub();
        GameHost.tap(GameHost.named("商店"));
        GameHost.idle(1000);
        GameHost.tap(onGame(new Callable<Actor>() {
            public Actor call() {
                return GameHost.find(StoreUI.getStoreUI(), ActorSprite.class); // the video button
            }
        }));
        GameHost.waitFor(new GameHost.Condition() {
            public boolean met() {
                return ADCountdown.getCurSec() > 0;
            }
        }, 10);
        GameHost.waitFor(new GameHost.Condition() {
            public boolean met() {
                return ADCountdown.getCurSec() > 0 && ADCountdown.getCurSec() < 3598;
            }
        }, 5);
        final AtomicInteger timeOver = new AtomicInteger();
        onGame(() -> {
            ADCountdown.showADCountdown(StoreUI.getStoreUI(), 0, 0, timeOver::incrementAndGet);
            ADCountdown.setCurSec(1);
            return null;
        });
        GameHost.idle(2500);
        assertEquals("the time-over runs once", 1, timeOver.get());
    }

    /** A gift shown by the end runnable of the gifts before it stays on screen. */
    @Test
    public void aGiftShownAsTheLastGiftClosesStays() {
        GameHost.startToHub();
        onGame(() -> {
            ReceiveGroup.showGif(() -> ReceiveGroup.showGif(PopUp.JinBiDaBaoXiangAD()), PopUp.JinBiDaBaoXiangAD());
            return null;
        });
        GameHost.idle(500);
        ReceiveGroup group = onGame(() -> GameHost.find(GameStage.getRoot(), ReceiveGroup.class));
        onGame(() -> {
            group.sendCancel(); // the first gift closed
            return null;
        });
        GameHost.idle(500);
        assertTrue(onGame(() -> group.hasParent() && group.getWidth() == 848
                && GameHost.find(group, Receive.class) != null));
    }

    /** A press on the other mode's button that is released off it leaves the mode as it was. */
    @Test
    public void aPressSlidOffTheModeSwitchKeepsTheMode() {
        GameHost.startToHub();
        GameHost.tap(684, 426); // the levels
        final SwitchPattern pattern = (SwitchPattern) GameHost.named("SwitchPattern");
        final boolean simple = onGame(pattern::isSimple);
        onGame(() -> {
            Actor other = pattern.getChild(simple ? 1 : 0);
            Vector2 c = other.localToStageCoordinates(new Vector2(other.getWidth() / 2, other.getHeight() / 2));
            GameStage.getStage().touchDown((int) c.x, (int) c.y, 0, 0);
            return GameStage.getStage().touchUp(424, 240, 0, 0);
        });
        GameHost.idle(300);
        assertEquals(simple, onGame(pattern::isSimple));
    }
}
