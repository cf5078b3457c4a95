package com.selrelio;

import static com.selrelio.GameHost.onGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.math.Vector2;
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
    }

    @Test
    public void theMenuOpensEachOfItsScreens() {
        GMain.OS = true;
        GameHost.start();
        for (int i = 0; i < 8; i++) {
            final int entry = i;
            final String[] name = new String[1];
            Vector2 p = onGame(new Callable<Vector2>() {
                public Vector2 call() {
                    Label label = (Label) GameStage.getLayer(GameLayer.ui).getChild(entry);
                    name[0] = label.getText().toString();
                    Vector2 center = label.localToStageCoordinates(new Vector2(label.getWidth() / 2, label.getHeight() / 2));
                    return GameStage.getStage().stageToScreenCoordinates(center);
                }
            });
            GameHost.tap((int) p.x, (int) p.y);
            GameHost.idle(1500);
            if (name[0].equals("UIScreen")) {
                onGame(new Callable<Object>() {
                    public Object call() {
                        Actor buy = TowSure.getTowSure().findActor("sure");
                        ((ClickListener) buy.getListeners().peek()).clicked(null, 0, 0);
                        return null;
                    }
                });
                GameHost.idle(500);
            }
            assertNull(name[0], ShadowDialog.getLatestDialog());
            assertEquals(name[0], GameHost.screen().getClass().getSimpleName());
            onGame(new Callable<Object>() {
                public Object call() {
                    GMain.getGMain().setScreen(new MenuScreen());
                    return null;
                }
            });
        }
    }
}
