package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.inter.data.IRewardAd;

import java.util.List;
import java.util.Map;

/** Stand-in for Huawei's reward ad load listener. */
public interface RewardAdListener {
	void onAdsLoaded(Map<String, List<IRewardAd>> adMap);

	void onAdFailed(int errorCode);
}
