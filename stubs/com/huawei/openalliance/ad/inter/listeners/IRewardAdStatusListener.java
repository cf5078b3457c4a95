package com.huawei.openalliance.ad.inter.listeners;

/** Stand-in for Huawei's reward ad status listener. */
public interface IRewardAdStatusListener {
	void onAdShown();

	void onAdClicked();

	void onAdCompleted();

	void onAdClosed();

	void onAdError(int errorCode, int innerCode);

	void onRewarded();
}
