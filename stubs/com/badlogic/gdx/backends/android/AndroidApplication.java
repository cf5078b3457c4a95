package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Stand-in for libGDX's AndroidApplication (the Android backend needs EGL, which the Robolectric
 * host lacks). initializeForView runs the listener in a desktop window of 848x480 on a thread of
 * its own and gives the activity a plain View. Closing the window finishes the activity, and
 * destroying the activity closes the window.
 */
public class AndroidApplication extends Activity {
	public static final int WIDTH = 848;
	public static final int HEIGHT = 480;

	private Thread gameThread;

	public View initializeForView(final ApplicationListener listener, AndroidApplicationConfiguration config) {
		final Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle(String.valueOf(getTitle()));
		cfg.setWindowedMode(WIDTH, HEIGHT);
		cfg.setResizable(false);
		cfg.setForegroundFPS(60);
		cfg.setPreferencesConfig(".prefs/", Files.FileType.Local);
		gameThread = new Thread(new Runnable() {
			@Override
			public void run() {
				new Lwjgl3Application(listener, cfg);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (gameThread != null && gameThread.isAlive() && com.badlogic.gdx.Gdx.app != null) {
			com.badlogic.gdx.Gdx.app.exit();
		}
	}
}
