package com.selrelio;

import static com.selrelio.GameHost.onGame;
import static com.selrelio.GameHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.LoadScreen;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.scene.ShowScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;
import com.sg.evveza.ExitTrap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** The game activity, its window, and the requests the game makes of Android. */
@RunWith(RobolectricTestRunner.class)
public class GameWindowTest {

    @After
    public void tearDown() {
        GameHost.stop();
        GameHost.newPlayer(); // a second start in one JVM saves what the next JVM can't load
    }

    private static Button onlyButton(View v) {
        if (v instanceof Button) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = onlyButton(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static int expectExit(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            ExitTrap.Exit exit = ExitTrap.find(e);
            if (exit != null) {
                return exit.status;
            }
            throw e;
        }
        throw new AssertionError("the app did not end");
    }

    @Test
    public void windowShowsTheFirstScreenThenLoadsTheTitle() {
        GameHost.start();
        assertTrue(GameHost.screen() instanceof ShowScreen);
        Actor shown = onGame(new Callable<Actor>() {
            public Actor call() {
                assertEquals(848, Gdx.graphics.getWidth());
                assertEquals(480, Gdx.graphics.getHeight());
                return GameStage.getLayer(GameLayer.top).getChild(0);
            }
        });
        assertEquals(Tools.getImagePath(51), ((TextureActor) shown).getRegion().getTexture().toString());
        assertEquals(848, shown.getWidth(), 0);

        GameHost.waitForScreen(LoadScreen.class, 10);
        Actor loading = onGame(new Callable<Actor>() {
            public Actor call() {
                return GameStage.getLayer(GameLayer.top).getChild(0);
            }
        });
        assertTrue(loading instanceof LoadingGroup);
        GameHost.waitForScreen(StartScreen.class, 20);
    }

    @Test
    public void requestsReachAndroidAndAnswersComeBack() {
        final JKSX jksx = GameHost.start();
        onGame(new Callable<Object>() {
            public Object call() {
                GMessage.toast("hello", 0);
                return null;
            }
        });
        waitFor(new GameHost.Condition() {
            public boolean met() {
                return "hello".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 5);

        final Vector<String> answers = new Vector<>();
        onGame(new Callable<Object>() {
            public Object call() {
                GMessage.getMessage().showDialog(new GDialog("t", "m", "yes", "no", false) {
                    @Override
                    public void positive() {
                        answers.add("positive on " + Thread.currentThread().getName());
                    }
                });
                GMessage.send(3, new NoticeInterface.NoticeAdapter() {
                    @Override
                    public void sendCancel() {
                        answers.add("cancel on " + Thread.currentThread().getName());
                    }
                });
                return null;
            }
        });
        waitFor(new GameHost.Condition() {
            public boolean met() {
                return ShadowAlertDialog.getLatestAlertDialog() != null && answers.size() == 1;
            }
        }, 5);
        assertEquals("unpaid: the pay request is cancelled", "cancel on GLThread", answers.get(0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(new GameHost.Condition() {
            public boolean met() {
                return answers.size() == 2;
            }
        }, 5);
        assertEquals("positive on GLThread", answers.get(1));

        onGame(new Callable<Object>() {
            public Object call() {
                GMessage.pauseGame();
                return null;
            }
        });
        GameHost.idle(100);
        assertTrue(!jksx.isFinishing());
        onGame(new Callable<Object>() {
            public Object call() {
                GMessage.exit();
                return null;
            }
        });
        assertEquals(0, expectExit(new Runnable() {
            public void run() {
                GameHost.idle(200);
            }
        }));
        assertTrue(jksx.isFinishing());
    }

    @Test
    public void backRunsTheExitActionOncePerPress() {
        final JKSX jksx = GameHost.start();
        final AtomicInteger exits = new AtomicInteger();
        final String[] exitThread = new String[1];
        onGame(new Callable<Object>() {
            public Object call() {
                Util.clearExitArray();
                Util.addExit(new Runnable() {
                    public void run() {
                        exitThread[0] = Thread.currentThread().getName();
                        exits.incrementAndGet();
                    }
                });
                return null;
            }
        });
        jksx.onBackPressed();
        onGame(new Callable<Object>() {
            public Object call() {
                assertEquals("paused at the start", 0, exits.get());
                return Util.resumeExit();
            }
        });
        jksx.onBackPressed();
        jksx.onBackPressed();
        waitFor(new GameHost.Condition() {
            public boolean met() {
                return exits.get() == 2;
            }
        }, 5);
        GameHost.idle(100);
        assertEquals(2, exits.get());
        assertEquals("GLThread", exitThread[0]);
    }

    /** A press and release of a key of the window, through the window's key callback. */
    private static void pressWindowKey(final int key) {
        onGame(new Callable<Object>() {
            public Object call() {
                long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
                GLFWKeyCallback keys = GLFW.glfwSetKeyCallback(window, null);
                GLFW.glfwSetKeyCallback(window, keys);
                keys.invoke(window, key, 0, GLFW.GLFW_PRESS, 0);
                keys.invoke(window, key, 0, GLFW.GLFW_RELEASE, 0);
                return null;
            }
        });
        GameHost.idle(100);
    }

    @Test
    public void theWindowsBackKeyReachesTheGameAndTheActivity() {
        GameHost.startToTitle();
        for (int i = 0; i < 6; i++) {
            pressWindowKey(GLFW.GLFW_KEY_ESCAPE);
        }
        waitFor(new GameHost.Condition() {
            public boolean met() {
                return GMain.isTeachJump;
            }
        }, 5);

        final AtomicInteger exits = new AtomicInteger();
        onGame(new Callable<Object>() {
            public Object call() {
                Util.addExit(new Runnable() {
                    public void run() {
                        exits.incrementAndGet();
                    }
                });
                return Util.resumeExit();
            }
        });
        pressWindowKey(GLFW.GLFW_KEY_ESCAPE);
        waitFor(new GameHost.Condition() {
            public boolean met() {
                return exits.get() == 1;
            }
        }, 5);
    }

    @Test
    public void theActivitysPauseAndResumeReachTheGame() {
        GameHost.start();
        final Vector<String> calls = new Vector<>();
        onGame(new Callable<Object>() {
            public Object call() {
                GMain.getGMain().setScreen(new GScreen() {
                    public void init() {
                    }

                    @Override
                    public void pause() {
                        calls.add("pause on " + Thread.currentThread().getName());
                    }

                    @Override
                    public void resume() {
                        calls.add("resume");
                    }
                });
                return null;
            }
        });
        GameHost.controller.pause();
        waitFor(new GameHost.Condition() {
            public boolean met() {
                return calls.size() == 1;
            }
        }, 5);
        assertEquals("pause on GLThread", calls.get(0));
        GameHost.controller.resume();
        waitFor(new GameHost.Condition() {
            public boolean met() {
                return calls.size() == 2;
            }
        }, 5);
    }

    @Test
    public void anUncaughtGameErrorShowsTheErrorDialogWhoseButtonEndsTheApp() {
        GameHost.start();
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        waitFor(new GameHost.Condition() {
            public boolean met() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing();
            }
        }, 10);
        final Button button = onlyButton(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertNotNull(button);
        assertEquals(1, expectExit(new Runnable() {
            public void run() {
                button.performClick();
            }
        }));
    }
}
