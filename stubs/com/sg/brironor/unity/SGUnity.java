package com.sg.brironor.unity;

import android.app.Activity;
import android.content.Intent;

import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityADAdapter;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;

import java.util.Map;

/**
 * Stand-in for the maker's pay and ad shell (no billing service exists here). Billing answers
 * unpaid: every pay request ends in the cancel callback. Ads are handed on to the game's own
 * adapter, com.sg.brironor.statistics.UnityAd, which the shell loads by name. The exit request
 * ends the app.
 */
public class SGUnity extends Unity {
	private static final String AD_ADAPTER = "com.sg.brironor.statistics.UnityAd";

	private final Activity activity;
	private final UnityInitCallback initCallback;
	private UnityADAdapter adapter;

	public SGUnity(Activity activity, UnityInitCallback initCallback) {
		this.activity = activity;
		this.initCallback = initCallback;
	}

	public void onCreate() {
	}

	public void init() {
		try {
			adapter = (UnityADAdapter) Class.forName(AD_ADAPTER).getDeclaredConstructor().newInstance();
			adapter.unity = this;
			adapter.initAd(activity);
			initCallback.success();
		} catch (Exception e) {
			initCallback.fail(String.valueOf(e));
		}
	}

	/** The flavour this shell was built for. */
	public String getName() {
		return "huawei";
	}

	public int getSmall() {
		return 0;
	}

	public boolean exitGameShow() {
		return true;
	}

	public boolean moreGameShow() {
		return false;
	}

	public void pay(int type, int payId, UnityPayCallback callback) {
		callback.payCancel(payId);
	}

	public void showAd(int type, Map<String, Object> params, UnityAdCallback callback) {
		if (adapter != null) {
			adapter.showAd(type, params, callback);
		}
	}

	public void dismissAd(int type) {
		if (adapter != null) {
			adapter.dismissAd(type);
		}
	}

	public void exitGame(UnityExitCallback callback) {
		callback.exit();
	}

	public void pause() {
	}

	public void moreGame() {
	}

	public void login(Object listener) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onRestart() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		if (adapter != null) {
			adapter.destroyAd();
		}
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
