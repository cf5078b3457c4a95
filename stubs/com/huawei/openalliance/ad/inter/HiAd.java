package com.huawei.openalliance.ad.inter;

import android.content.Context;

/** Stand-in for Huawei's PPS ads SDK entry point (the SDK is not available). */
public class HiAd {
	private static final HiAd INSTANCE = new HiAd();
	private boolean enableUserInfo;

	public static HiAd getInstance(Context context) {
		return INSTANCE;
	}

	public boolean isEnableUserInfo() {
		return enableUserInfo;
	}

	public void enableUserInfo(boolean enable) {
		enableUserInfo = enable;
	}

	public void initLog(boolean enable, int level) {
		System.err.println("HiAd stand-in: log " + enable + " level " + level);
	}
}
