package com.jeho;

import android.app.Activity;

/** Stand-in for a third-party statistics library that is not available. It records nothing. */
public class CGAP {
	public static void cca(Activity activity, String key) {
	}
}
