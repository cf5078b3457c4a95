package com.huawei.openalliance.ad.inter;

import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

/** Stand-in for Huawei's reward ad loader contract. */
public interface IRewardAdLoader {
	void setListener(RewardAdListener listener);

	void loadAds(int deviceType, boolean test);
}
