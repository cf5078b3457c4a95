package com.selrelio;

import static com.selrelio.GameHost.onGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ui.TowSure;
import com.selrelio.screen.MenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The developers' menu (GMain.OS) and its screens; on UIScreen, the purchase dialog's buy button. */
@RunWith(RobolectricTestRunner.class)
public class DevScreensTest {

    @After
    public void tearDown() {
        GameHost.stop();
        GameHost.newPlayer(); // a second start in one JVM saves what the next JVM can't load
    }

    @Test
    public void theMenuOpensEachOfItsScreens() {
        GMain.OS = true;
        GameHost.start();
        for (int i = 0; i < 8; i++) {
            final int entry = i;
            Label label = onGame(new Callable<Label>() {
                public Label call() {
                    return (Label) GameStage.getLayer(GameLayer.ui).getChild(entry);
                }
            });
            String name = label.getText().toString();
            GameHost.tap(label);
            GameHost.idle(1500);
            if (name.equals("UIScreen")) {
                onGame(new Callable<Object>() {
                    public Object call() {
                        Actor buy = TowSure.getTowSure().findActor("sure");
                        ((ClickListener) buy.getListeners().peek()).clicked(null, 0, 0);
                        return null;
                    }
                });
                GameHost.idle(500);
            }
            assertNull(name, ShadowDialog.getLatestDialog());
            assertEquals(name, GameHost.screen().getClass().getSimpleName());
            onGame(new Callable<Object>() {
                public Object call() {
                    GMain.getGMain().setScreen(new MenuScreen());
                    return null;
                }
            });
        }
    }
}
