package com.sg.brironor.pay;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the maker's pay shell Application (its SDK is not available). It only keeps the
 * Application lifecycle that subclasses call through super.
 */
public class PayApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
}
