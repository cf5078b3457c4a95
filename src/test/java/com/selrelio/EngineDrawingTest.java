package com.selrelio;

import static com.selrelio.GameHost.onGame;
import static com.selrelio.GameHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.tools.Tools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The engine's drawing parts in the game window: skeletons, particles, numbers and text. */
@RunWith(RobolectricTestRunner.class)
public class EngineDrawingTest {

    @After
    public void tearDown() {
        GameHost.stop();
    }

    private static <T extends Actor> T find(Group group, Class<T> type) {
        for (Actor a : group.getChildren()) {
            if (type.isInstance(a)) {
                return type.cast(a);
            }
        }
        return null;
    }

    /** [animation on track 0, loops, the touch hint's visibility] on the title. */
    private static Object[] title() {
        return onGame(new Callable<Object[]>() {
            public Object[] call() {
                Group ui = GameStage.getLayer(GameLayer.ui);
                AnimationState.TrackEntry e = find(ui, SpineActor.class).getAnimationState().getCurrent(0);
                return new Object[]{e.getAnimation().getName(), e.getLoop(), ui.getChild(2).isVisible()};
            }
        });
    }

    @Test
    public void theTitleSkeletonPlaysItsIntroThenLoops() {
        GameHost.start();
        GameHost.waitForScreen(StartScreen.class, 20);
        Object[] intro = title();
        assertEquals("chuxian", intro[0]);
        assertEquals(false, intro[1]);
        assertEquals("the touch hint waits for the intro", false, intro[2]);
        waitFor(new GameHost.Condition() {
            public boolean met() {
                return "putong".equals(title()[0]);
            }
        }, 10);
        Object[] idle = title();
        assertEquals(true, idle[1]);
        assertEquals(true, idle[2]);
    }

    @Test
    public void aParticleEffectPlaysAtAPointAndFreesItselfUnlessItLoops() {
        GameHost.start();
        final Group parent = new Group();
        final GameParticle[] p = onGame(new Callable<GameParticle[]>() {
            public GameParticle[] call() {
                GameStage.addToLayer(GameLayer.max, parent);
                GParticleSystem once = new GParticleSystem(35, 1, 2);
                assertSame(once, GParticleSystem.getGParticleSystem(35));
                GParticleSystem looping = new GParticleSystem(36, 1, 2);
                looping.setLoop(true);
                return new GameParticle[]{once.create(parent, 100, 120), looping.create(parent, 300, 120)};
            }
        });
        assertSame(parent, p[0].getParent());
        assertEquals(100, p[0].getX(), 0);
        assertEquals(120, p[0].getY(), 0);
        waitFor(new GameHost.Condition() {
            public boolean met() {
                return onGame(new Callable<Boolean>() {
                    public Boolean call() {
                        return p[0].getParent() == null;
                    }
                });
            }
        }, 10);
        assertSame("the looping effect keeps playing", parent, p[1].getParent());
    }

    @Test
    public void aNumberShowsItsExtraCharactersAndTextFillsItsBox() {
        GameHost.start();
        float[] w = onGame(new Callable<float[]>() {
            public float[] call() {
                GNumSprite n = GNumSprite.getNumSprite(Tools.getImage(290), 36, "/%", -2, (byte) 0);
                n.setPosition(100, 100);
                float cell = Tools.getImage(290).getRegionWidth() / 12;
                float two = n.getWidth();
                GameStage.addToLayer(GameLayer.max, n);
                int[] before = GameHost.frame(100, 100, 200, 40);
                n.setNum("36/%");
                float four = n.getWidth();
                int numberChange = GameHost.changedPixels(before, GameHost.frame(100, 100, 200, 40));

                GTextActor text = new GTextActor();
                text.setBounds(100, 300, 200, 40);
                GameStage.addToLayer(GameLayer.max, text);
                before = GameHost.frame(100, 300, 200, 40);
                text.setText("hello");
                int textChange = GameHost.changedPixels(before, GameHost.frame(100, 300, 200, 40));
                return new float[]{cell, two, four, numberChange, textChange};
            }
        });
        assertEquals(2 * w[0] - 2, w[1], 0.01);
        assertEquals(4 * w[0] - 6, w[2], 0.01);
        assertTrue("the added characters are drawn", w[3] > 0);
        assertTrue("the text is drawn in its box", w[4] > 0);
    }
}
