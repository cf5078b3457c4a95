package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's Android backend configuration (the Android backend needs EGL, which the
 * Robolectric host lacks). It holds the fields the game activity sets.
 */
public class AndroidApplicationConfiguration {
	public boolean useAccelerometer = true;
	public boolean useCompass = true;
	public boolean useWakelock = false;
}
