/*
 * Looks up a String field of a package's BuildConfig by reflection, giving null on any failure
 * such as a missing class, missing field or non-String value, and runs a one-call init step.
 */
package com.sg.brironor.statistics;

import android.app.Activity;

import com.jeho.CGAP;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

public class GameShellStatistics {

    public static String getBuildConfig(String s, String key) {
		try {
			Class<?> buildConfigClass = Class.forName(s + ".BuildConfig");
			Field f = buildConfigClass.getField(key);
			return (String)f.get(null);
		}catch(Exception e) {
			return null;
		}
	}

	public static void init(Activity activity, Callable<String> permit) throws Exception {
		CGAP.cca(activity, "sgxs");
		// Appends to the existing sgdebug property rather than replacing it, so repeated init
		// calls stack lines.
		System.setProperty("sgdebug", System.getProperty("sgdebug", "") + "GameShell youtoubaidu 20181121\n");
	    System.err.println("GameShellStatistics in");
	}
}
