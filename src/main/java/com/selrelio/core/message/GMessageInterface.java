package com.selrelio.core.message;

import java.util.Map;

/**
 * What the game asks of its platform. GMessage forwards every call to the one implementation set
 * with GMessage.setMessage.
 */
public interface GMessageInterface {
	void call(String string);
	int simId();
	void vibrator(long[] pattern, int repeat);
	void sendMessage(int i);
	int error();
	void showDialog(GDialog dialog);
	void showDialog(String msg);
	String channaleName();
	void exit();
	void moreGame();
	void clearBanner();
	void showBanner(int gdt);
	void sendGuangGao(int type);
	void showToast(String msg, int length);
	int getDialTime();
	String packName();
	boolean isBestirAd();
	void gamePause();
	boolean isInGame();
	void setGDT(int g_d_t);
	boolean isPopAd();
	boolean moreGameShow();
	boolean exitGameShow();
	int getSmall();
	int getMultiPag();
	int getRndGift();
	int getIntoSelectGift();
	String extend();
	boolean isAD();
	void loginBaidu();
	boolean isMIUI();
	int getGiftID();
	String getAppName();
	String getAppVersionName();
	boolean isNosdk();
	Map<String, String> getSharedPreferences();
	void delete(String key);
	int getLoadTime();
	int getSuperBuy();
	int getBuy();
	int getBlur();
	int getDial();
	int getBaoyue();
	int canalId();
	boolean isMusicEnable();
	boolean isUc();
}
