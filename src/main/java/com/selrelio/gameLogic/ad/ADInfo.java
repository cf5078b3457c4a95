/*
 * Keeps ad-related flags and ad slot ids as static state, partly mirrored in GameData. The getters
 * for the daily gift flag and the shop ad count reload the value from GameData on every call. The
 * setters store the new value in GameData together with the current day of the year, then call
 * writeWealth. isADSubPayOpen and isADSubRandomPayOpen only forward to GMessage, while the
 * video-ad flag and the button mode live only in memory.
 */
package com.selrelio.gameLogic.ad;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.data.GameData;

import java.util.Calendar;

public class ADInfo {
	public final static int btn_Click = 0 ,btn_Watch =	1; //点击  观看视频
	
	
	public static boolean isADtest = true;
	
	// 是否是看激励视频
	private static boolean isVideoAD = false;
	
	public static final int AD_HOLIDAY_LB = 0,
			   AD_FREE_LB =1,
			   AD_SHOPFREE_PLUS =2,
			   AD_SHOPFREE_LB = 3,
			   AD_REBIRTH_LB = 4,
			   AD_UNLOCK_LB = 5,
			   AD_RANDOM4AD_LB = 6,
			   AD_GAME_LB = 7,
			  AD_SHOPFREE4TIME_LB = 8,
			  AD_WIN_LB = 9,
	 		  AD_GoldFREE_LB = 10,
	 		  AD_RoleUP_LB = 11,
			  AD_SkillUP_LB = 12,
			  AD_RankReward_LB = 13,
			  AD_GAMESKILL_LB = 14,
			  AD_GETSTAR_LB = 15,
			  AD_Fire_LB = 16,
			  AD_Gold = 17,
			  AD_Pause = 18;
	// 每日广告礼包是否可选
	private static boolean dailyADGiftclose = false;



	/**
	 * IS_SUCCESS and CLOSE_AD share 0, and IS_CANCEL and OPEN_AD share 1, so a value means
	 * something only next to the group it is compared with.
	 */
	public static final int IS_SUCCESS = 0,
							IS_CANCEL = 1,
							IS_FAILED = 2,
							CLOSE_AD = 0,
							OPEN_AD = 1;
	private static final boolean IS_OPEN_AD = true,
			IS_CLOSE_AD = false;
	/**
	 * The three arrays have the same length, 13 entries each, and SHOWNUM is false exactly where
	 * RNUM is 0.
	 */
	public static final int
			LNUM[] = {0	,-1,0	,1	,2,	-1	,0	,1	,2,	3, 4,    	-1	,-2},
			RNUM[] = {1	,0	,3	,3	,3,	0	,5	,5	,5,	5,5,     	0	,0};
	public static final boolean
			SHOWNUM[] = {true,false	,true	,true	,true,	false	,true	,true	,true, true,true,    	false	,false};
	// 按钮显示为点击或观看
	private static int btn_Click_Or_Watch = btn_Click;
	public static int getBtn_Click_Or_Watch() {
		return btn_Click_Or_Watch;
	}

	public static int getShowShopADCount() {
		// Overwrites the cached field from GameData, so a value written elsewhere is picked up.
		showShopADCount = GameData.getShowShopADCount();
		System.err.println("21231getShowShopADCount ==== " + showShopADCount);
		return showShopADCount;
	}

	public static boolean isADSubPayOpen() {
		return GMessage.isAD();
	}

	public static boolean isADSubRandomPayOpen() {
		return GMessage.isPopAd();

	}

	public static boolean isDailyADGiftclose() {
		dailyADGiftclose = GameData.isDailyADGiftclose();
		return dailyADGiftclose;
	}

	// 获取广告类型
	public static boolean isVideoAD() {
		return isVideoAD;
	}

	// 商店充值商品可显示的广告次数
	private static int showShopADCount = 0;

	public static void setDailyADGiftclose(boolean dailyADGiftclose) {
		ADInfo.dailyADGiftclose = dailyADGiftclose;
		GameData.setDailyADGiftclose(dailyADGiftclose);
		// Only the day of the year is stored, so the same day in a later year gives the same
		// number.
		GameData.setDailyADGiftShowTime((Calendar.getInstance().get(Calendar.DAY_OF_YEAR)));
		// Persists only after both the value and its day are set, so they are saved together.
		GameData.writeWealth();
	}

	public static void setShowShopADCount(int showShopADNum) {
		ADInfo.showShopADCount = showShopADNum;
		GameData.setShowShopADCount(showShopADNum);
		int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		GameData.setShowShopADTime(day);
		GameData.writeWealth();
	}

	public static void setVideoAD(boolean isVideoAD) {
		ADInfo.isVideoAD = isVideoAD;
	}
}
