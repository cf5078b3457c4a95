package com.sg.brironor.pay;

import java.util.Map;

/**
 * Stand-in for the maker's ad adapter base. The shell sets {@link #unity} before initAd.
 */
public abstract class UnityADAdapter implements UnityAdInterface {
	public Unity unity;

	@Override
	public void ApplicationInitAd(Object app) {
	}

	@Override
	public void initAd(Object activity) {
	}

	@Override
	public void destroyAd() {
	}

	@Override
	public void dismissAd(int type) {
	}

	@Override
	public String getAdName() {
		return null;
	}

	@Override
	public void showAd(int type, Map<String, Object> params, UnityAdCallback callback) {
	}

	@Override
	public long getAdcurrentTimeMillis() {
		return 0;
	}
}
