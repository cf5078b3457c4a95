package com.huawei.hms.api;

import android.app.Application;

/** Stand-in for Huawei Mobile Services' util (HMS is not available). */
public class HuaweiMobileServicesUtil {
	private static Application application;

	public static void setApplication(Application app) {
		application = app;
	}
}
