package com.selrelio;

import android.app.Activity;

public class AppUtil {
	/**
	 * Logs which app and version is running in the activity, as a check of the app's info.
	 */
	public static void checkInfo(Activity activity) {
		System.out.println("AppUtil.checkInfo: " + activity.getPackageName() + " "
				+ Utils.getAppName(activity) + " " + Utils.getAppVersionName(activity));
	}
}
