/*
 * Wraps one libGDX Preferences store, named by preferencesName, for login, popup, draw and
 * purchase-count values. initPreferences must run before any save, choujiang or buy-count method,
 * because those use the static field directly. The first-login, login-time and popup methods fetch
 * the store again themselves. Every save flushes at once so that its value is written to storage.
 */
package com.selrelio.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.text.DateFormat;
import java.util.Date;

/**
 * 存储玩家登陆界面相关属性
 */
public class GluckPreferences {

	public static Preferences preferences = null;
	public static String preferencesName = "setting";

	/** 初始化Preferences **/
	public static void initPreferences() {
		GluckPreferences.preferences = Gdx.app.getPreferences(preferencesName);

	}

	/** 获取Preferences */
	public static Preferences getPreferences(String name) {
		return Gdx.app.getPreferences(name);
	}

	/** 记录是否首次登陆 */
	public static void saveFirstLogin(boolean b) {
		preferences.putBoolean("firstLogin", b);
		preferences.flush();
	}

	/** 第首次登陆 */
	public static boolean getFirstLogin() {
		preferences = getPreferences(preferencesName);
		// Returns false when the key has never been written.
		return preferences.getBoolean("firstLogin");
	}

	/** 记录日期 */
	public static void saveloginTime() {
		Date date = new Date();
		// Uses the default locale's date style, so the stored text has no time of day and its
		// format follows the device locale.
		DateFormat df = DateFormat.getDateInstance();
		String time = df.format(date);

		preferences.putString("loginTime", time);
		preferences.flush();
	}

	/** 获取记录时间 */
	public static String getLoginTime() {
		preferences = getPreferences(preferencesName);
		return preferences.getString("loginTime");
	}

	/** 是否为第一次进入游戏取消弹出 */
	public static Integer getIsFirstCancleGif() {
		preferences = getPreferences(preferencesName);
		// Returns 0 when the value was never stored.
		return preferences.getInteger("firstcanclegif", 0);
	}

	/** 记录第一次进入游戏取消弹出的状态 */
	public static void saveIsFirstCancleGif(int i) {
		preferences = getPreferences(preferencesName);
		preferences.putInteger("firstcanclegif", i);
		preferences.flush();
	}

	public static void initFirstChoujiang() {
		preferences.putBoolean("choujiang", true);
		preferences.flush();
	}

	public static void saveFirstChoujiang(boolean b) {
		preferences.putBoolean("choujiang", b);
		preferences.flush();
	}

	public static boolean getFirstChoujiang() {
		return preferences.getBoolean("choujiang");
	}

	public static void initBuyCount() {
		preferences.putInteger("buycount", 0);
		preferences.flush();
	}

	public static void saveBuyCount(int b) {
		// Adds b to the stored total instead of replacing it: with 3 stored, saveBuyCount(2)
		// stores 5.
		preferences.putInteger("buycount", getBuyCount() + b);
		preferences.flush();
	}

	public static int getBuyCount() {
		return preferences.getInteger("buycount", 0);
	}

	public static void saveIsNew() {
		// Always writes false; there is no way to store true through this method.
		preferences.putBoolean("IsNew", false);
		preferences.flush();
	}
}
