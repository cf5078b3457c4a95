package com.selrelio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ScreenUtils;
import com.selrelio.core.util.GameStage;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.util.GScreen;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.sg.evveza.ExitTrap;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the game activity as Android does, with its game in the stand-in window, for tests: waits
 * for conditions while the main looper runs, and runs code on the game thread.
 */
public final class GameHost {
    public interface Condition {
        boolean met() throws Exception;
    }

    public static ActivityController<JKSX> controller;

    /** Creates JKSX and waits until its game shows a screen. */
    public static JKSX start() {
        JKSX.finished = false;
        JKSX.isOnRestart = false;
        ExitTrap.install();
        final GMain before = GMain.getGMain();
        controller = Robolectric.buildActivity(JKSX.class).setup();
        waitFor(new Condition() {
            public boolean met() {
                return GMain.getGMain() != before && GMain.getGMain().getScreen() != null;
            }
        }, 20);
        return controller.get();
    }

    /** A tap at a point of the stage (window pixels). */
    public static void tap(final int x, final int y) {
        onGame(new Callable<Object>() {
            public Object call() {
                GameStage.getStage().touchDown(x, y, 0, 0);
                return GameStage.getStage().touchUp(x, y, 0, 0);
            }
        });
        idle(300);
    }

    /** A tap at the centre of an actor of the stage. */
    public static void tap(final Actor actor) {
        Vector2 c = onGame(new Callable<Vector2>() {
            public Vector2 call() {
                return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            }
        });
        tap((int) c.x, (int) c.y);
    }

    /** The first actor of the type under the group, depth first (on the game thread). */
    public static <T extends Actor> T find(Group group, Class<T> type) {
        for (Actor a : group.getChildren()) {
            T t = type.isInstance(a) ? type.cast(a) : a instanceof Group ? find((Group) a, type) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The first actor of the stage with the given name. */
    public static Actor named(final String name) {
        return onGame(new Callable<Actor>() {
            public Actor call() {
                return GameStage.getRoot().findActor(name);
            }
        });
    }

    /** Deletes the saves, so the next start is a new player's. */
    public static void newPlayer() {
        for (File f : new File(".").listFiles()) {
            if (f.getName().startsWith("sg_game_act_") && !f.delete()) {
                throw new AssertionError("can't delete " + f);
            }
        }
    }

    /** Starts the game, turns the tutorial off on the title (Back six times) and opens the hub. */
    public static void startToHub() {
        start();
        waitForScreen(StartScreen.class, 20);
        onGame(new Callable<Object>() {
            public Object call() {
                for (int i = 0; i < 6; i++) {
                    GameStage.getStage().keyDown(Input.Keys.BACK);
                }
                return null;
            }
        });
        idle(5000);
        tap(424, 240);
        waitForScreen(MainScreen.class, 20);
        idle(1000);
    }

    /** Starts the game and waits on the title until the game data is loaded. */
    public static void startToTitle() {
        start();
        waitForScreen(StartScreen.class, 20);
        waitFor(new Condition() {
            public boolean met() {
                return onGame(new Callable<Boolean>() {
                    public Boolean call() {
                        return GAssetsManager.isLoaded("gameData");
                    }
                });
            }
        }, 20);
    }

    /** Runs the main looper until the condition holds; fails after the given seconds. */
    public static void waitFor(Condition condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        try {
            while (!condition.met()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("not met within " + seconds + " s");
                }
                idle(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the call on the game thread and returns its result. */
    public static <T> T onGame(final Callable<T> call) {
        final AtomicReference<Object> result = new AtomicReference<>();
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                try {
                    result.set(new Object[]{call.call()});
                } catch (Throwable t) {
                    result.set(t);
                }
            }
        });
        waitFor(new Condition() {
            public boolean met() {
                return result.get() != null;
            }
        }, 20);
        if (result.get() instanceof Throwable) {
            throw new RuntimeException((Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T t = (T) ((Object[]) result.get())[0];
        return t;
    }

    public static GScreen screen() {
        return onGame(new Callable<GScreen>() {
            public GScreen call() {
                return GMain.getGMain().getScreen();
            }
        });
    }

    /** Waits until the game shows a screen of the given class. */
    public static void waitForScreen(final Class<? extends GScreen> type, int seconds) {
        waitFor(new Condition() {
            public boolean met() {
                return type.isInstance(screen());
            }
        }, seconds);
    }

    public static int changedPixels(int[] before, int[] after) {
        int n = 0;
        for (int i = 0; i < before.length; i++) {
            if (before[i] != after[i]) {
                n++;
            }
        }
        return n;
    }

    /** On the game thread: draws the stage and returns the pixels of a stage rectangle. */
    public static int[] frame(int x, int y, int w, int h) {
        GameStage.render(0);
        Pixmap pm = ScreenUtils.getFrameBufferPixmap(x, Gdx.graphics.getHeight() - y - h, w, h);
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            px[i] = pm.getPixel(i % w, i / w);
        }
        pm.dispose();
        return px;
    }

    /** Closes the game's window and waits for its thread to end. */
    public static void stop() {
        try {
            if (controller != null && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if ("GLThread".equals(t.getName())) {
                    t.join(10000);
                }
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {
            controller = null;
            ExitTrap.uninstall();
        }
    }
}
