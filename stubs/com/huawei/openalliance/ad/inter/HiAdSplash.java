package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

/** Stand-in for Huawei's splash ad service. Every slot with an ad id is available. */
public class HiAdSplash {
	private static final HiAdSplash INSTANCE = new HiAdSplash();
	private int sloganDefTime;

	public static HiAdSplash getInstance(Context context) {
		return INSTANCE;
	}

	public void setSloganDefTime(int millis) {
		sloganDefTime = millis;
	}

	/** How long a splash shows before it is dismissed. */
	public int getSloganDefTime() {
		return sloganDefTime;
	}

	public boolean isAvailable(AdSlotParam param) {
		return param != null && param.getAdIds() != null && !param.getAdIds().isEmpty();
	}
}
