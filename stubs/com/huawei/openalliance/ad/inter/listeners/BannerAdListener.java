package com.huawei.openalliance.ad.inter.listeners;

/** Stand-in for Huawei's banner ad listener. */
public interface BannerAdListener {
	void onAdClosed();

	void onAdFailedToLoad(int errorCode);

	void onAdLoaded();
}
