package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

/** Stand-in for one of Huawei's loaded reward ads. */
public interface IRewardAd {
	boolean isExpired();

	boolean isValid();

	void show(Context context, IRewardAdStatusListener listener);
}
