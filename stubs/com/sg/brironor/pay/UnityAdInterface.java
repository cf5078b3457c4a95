package com.sg.brironor.pay;

import java.util.Map;

/**
 * Stand-in for the maker's ad adapter contract: what the shell calls on the game's ad adapter.
 */
public interface UnityAdInterface {
	void ApplicationInitAd(Object app);

	void initAd(Object activity);

	void destroyAd();

	void dismissAd(int type);

	String getAdName();

	void showAd(int type, Map<String, Object> params, UnityAdCallback callback);

	long getAdcurrentTimeMillis();
}
