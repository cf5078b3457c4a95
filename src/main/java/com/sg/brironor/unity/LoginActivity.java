/*
 * Startup activity that, on creation, loads app identifiers, keys and screen orientation from a
 * BuildConfig class found by name at runtime, then runs the login step. A separate method can
 * launch the activity whose class name is also read from BuildConfig, then close this one.
 */
package com.sg.brironor.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LoginActivity extends Activity {
	public boolean isLogin = false;

	private String MAIN_ACTIVITY;
	private int orientation;
	private String AppID;
	private String AppSecret;
	private String PayID;
	private String PrivateKey;
	private String PublicKey;
	private String company;
	private String appPublicKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initData();

		// Runs only after initData, so login works with whatever fields that call managed to fill.
		this.login();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void login() {
	}

	private void showLog(String msg) {

		// Writes to standard error with a fixed prefix rather than through android.util.Log.
		System.err.println("huawei:" + msg);

	}

	private void toNextActivity() {
		try {
			// On any reflective failure the stack trace is printed and MAIN_ACTIVITY keeps its
			// previous value, which is null if it was never set.
			MAIN_ACTIVITY = (String) Class.forName("com.sg.brironor.unity.BuildConfig").getField("MAIN_ACTIVITY")
					.get(null);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (NoSuchFieldException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		showLog("MAIN_ACTIVITY::" + MAIN_ACTIVITY);
		Intent i = new Intent();

		// Targets the activity by class name; the finish() that follows takes this activity off
		// the back stack.
		i.setClassName(this, MAIN_ACTIVITY);
		startActivity(i);
		finish();
	}

	public void initData() {
		// Values come reflectively from com.sg.brironor.unity.BuildConfig. The first failure skips all
		// later assignments, leaving them null and orientation 0; the error is only logged.
		try {
			showLog("initData:");
			// Yields 1 only when the field equals "portrait" and 2 for any other value; for
			// example, "landscape" gives 2.
			orientation = !Class.forName("com.sg.brironor.unity.BuildConfig").getField("orientation").get(null).equals("portrait") ? 2 : 1;

			AppID = (String) Class.forName("com.sg.brironor.unity.BuildConfig").getField("AppID").get(null);
			PrivateKey = (String) Class.forName("com.sg.brironor.unity.BuildConfig").getField("PrivateKey").get(null);
			PayID = (String) Class.forName("com.sg.brironor.unity.BuildConfig").getField("PayID").get(null);
			PublicKey = (String) Class.forName("com.sg.brironor.unity.BuildConfig").getField("PublicKey").get(null);
			AppSecret = (String) Class.forName("com.sg.brironor.unity.BuildConfig").getField("AppSecret").get(null);
			company = (String) Class.forName("com.sg.brironor.unity.BuildConfig").getField("company").get(null);
			appPublicKey = (String) Class.forName("com.sg.brironor.unity.BuildConfig").getField("appPublicKey").get(null);
			showLog("AppID:" + AppID);
			showLog("company:" + company);

		} catch (Exception e) {
			showLog("e initData:" + e.getMessage());
			showLog("e initData:" + e);
			e.printStackTrace();
		}

	}



}
