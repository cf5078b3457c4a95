package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;

/**
 * Stand-in for libGDX's AndroidApplication (the Android backend needs EGL, which the Robolectric
 * host lacks). initializeForView runs the listener in a desktop window of 848x480 on a thread of
 * its own and gives the activity a plain View. Closing the window finishes the activity, and
 * destroying the activity closes the window. Text input (Input.getTextInput) is asked for in an
 * Android dialog, as the Android backend does; its answer goes back to the game thread.
 * The window's Escape key is Android's Back button: the game receives Keys.BACK, and on its
 * release the activity's onBackPressed runs on the UI thread. The activity's pause and resume
 * reach the listener on the game thread.
 */
public class AndroidApplication extends Activity {
	public static final int WIDTH = 848;
	public static final int HEIGHT = 480;

	private Thread gameThread;
	private ApplicationListener listener;
	private boolean firstResume = true;

	public View initializeForView(final ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		final Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle(String.valueOf(getTitle()));
		cfg.setWindowedMode(WIDTH, HEIGHT);
		cfg.setResizable(false);
		cfg.setForegroundFPS(60);
		cfg.setPreferencesConfig(".prefs/", Files.FileType.Local);
		gameThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// It reports itself as Android, the platform it stands in for: the game takes
				// Android-only paths by Gdx.app.getType().
				new Lwjgl3Application(listener, cfg) {
					@Override
					public ApplicationType getType() {
						return ApplicationType.Android;
					}

					@Override
					public Lwjgl3Input createInput(Lwjgl3Window window) {
						return new DefaultLwjgl3Input(window) {
							@Override
							public void getTextInput(TextInputListener textListener, String title, String text, String hint,
									OnscreenKeyboardType type) {
								showTextInput(textListener, title, text, hint);
							}

							@Override
							public int getGdxKeyCode(int lwjglKeyCode) {
								return lwjglKeyCode == GLFW.GLFW_KEY_ESCAPE ? Keys.BACK : super.getGdxKeyCode(lwjglKeyCode);
							}

							@Override
							public void windowHandleChanged(long windowHandle) {
								super.windowHandleChanged(windowHandle);
								final GLFWKeyCallback keys = GLFW.glfwSetKeyCallback(windowHandle, null);
								GLFW.glfwSetKeyCallback(windowHandle, new GLFWKeyCallback() {
									@Override
									public void invoke(long window, int key, int scancode, int action, int mods) {
										keys.invoke(window, key, scancode, action, mods);
										if (key == GLFW.GLFW_KEY_ESCAPE && action == GLFW.GLFW_RELEASE) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													onBackPressed();
												}
											});
										}
									}
								});
							}
						};
					}
				};
				// The window was closed: the activity ends with it. An error instead goes on to
				// the thread's uncaught exception handler.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isFinishing()) {
							finish();
						}
					}
				});
			}
		}, "GLThread");
		gameThread.start();
		return new View(this);
	}

	private void showTextInput(final com.badlogic.gdx.Input.TextInputListener textListener, final String title,
			final String text, final String hint) {
		final Runnable canceled = new Runnable() {
			@Override
			public void run() {
				textListener.canceled();
			}
		};
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final EditText input = new EditText(AndroidApplication.this);
				input.setHint(hint);
				input.setText(text);
				input.setSingleLine();
				new AlertDialog.Builder(AndroidApplication.this).setTitle(title).setView(input)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								final String answer = input.getText().toString();
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										textListener.input(answer);
									}
								});
							}
						}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Gdx.app.postRunnable(canceled);
							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								Gdx.app.postRunnable(canceled);
							}
						}).show();
			}
		});
	}

	/** Runs the listener's pause or resume on the game thread while the game runs. */
	private void toGame(final boolean pause) {
		if (gameThread != null && gameThread.isAlive() && Gdx.app != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					if (pause) {
						listener.pause();
					} else {
						listener.resume();
					}
				}
			});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		toGame(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// As in the Android backend, the first resume (after create) is not handed on.
		if (firstResume) {
			firstResume = false;
		} else {
			toGame(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (gameThread != null && gameThread.isAlive() && com.badlogic.gdx.Gdx.app != null) {
			com.badlogic.gdx.Gdx.app.exit();
		}
	}
}
