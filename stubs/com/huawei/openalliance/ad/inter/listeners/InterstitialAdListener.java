package com.huawei.openalliance.ad.inter.listeners;

/** Stand-in for Huawei's interstitial ad listener. */
public interface InterstitialAdListener {
	void onAdFailed(int errorCode);

	void onAdLoaded();

	void onAdClosed();
}
