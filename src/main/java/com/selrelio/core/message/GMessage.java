/*
 * Static front for platform services: nearly every method forwards to the GMessageInterface stored
 * by setMessage, so setMessage must run before them or the call throws NullPointerException.
 * Purchases follow one path: send records the item id and a single listener, then asks the
 * platform to pay; the platform later calls sendSuccess, sendFail or sendCancel. These post work
 * to the libGDX render thread, where the latest listener is notified and, on success, PayItem
 * grants the item and GameData saves.
 */
package com.selrelio.core.message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.tools.PayItem;

import java.util.Map;

public class GMessage {
	private static GMessageInterface message;
	/**
	 * Id from the most recent send; the success callbacks read it to know which item to grant.
	 */
	public static int payId;

	/**
	 * Starts as the shared no-op implementation, so statistics calls are discarded until
	 * setStatistic replaces it.
	 */
	private static IStatistic statistic = IStatistic.defStatistic;

	/**
	 * Holds at most one listener, since send clears it before adding; peek returns that one.
	 */
	private static Array<NoticeInterface> noticeArrays = new Array<NoticeInterface>(1);

	public static void call() {
		message.call("4000000000");
	}

	public static int canalId() {
		return message.canalId();
	}

	public static String channalName() {
		return message.channaleName();
	}

	public static void clearBanner() {
		System.out.println("GMessage.clearBanner()");
		message.clearBanner();
	}

	public static void delete(String key) {
		message.delete(key);
	}

	public static void exit() {

		message.exit();
	}

	public static boolean exitGameShow() {
		return message.exitGameShow();
	}

	public static String extend() {

		return message.extend();
	}

	public static String getAppName() {
		return message.getAppName();
	}

	public static String getAppVersionName() {
		return message.getAppVersionName();
	}

	public static int getBlur() {
		return message.getBlur();
	}

	

	

	public static int getBuy() {
		return message.getBuy();
	}

	public static int getDial() {
		return message.getDial();
	}

	public static int getDialTime() {
		return message.getDialTime();
	}

	public static int getGiftID() {

		return message.getGiftID();
	}

	public static int getIntoSelectGift() {
		return message.getIntoSelectGift();
	}

	public static int getLoadTime() {

		return message.getLoadTime();
	}

	public static GMessageInterface getMessage() {
		return message;
	}

	public static int getMultiPag() {
		return message.getMultiPag();
	}

	public static String getPackname() {
		return message.packName();
	}

	public static Map<String,String> getSharedPreferences() {
		return message.getSharedPreferences();
	}

	public static int getSmall() {
		return message.getSmall();
	}

	public static IStatistic getStatistic() {
		return statistic;
	}

	public static int getSuperBuy() {
		return message.getSuperBuy();
	}

	public static boolean isAD() {

		return message.isAD();
	}

	public static boolean isBestirAd() {
		return message.isBestirAd();
	}

	public static boolean isInGame() {
		return message.isInGame();
	}

	public static boolean isMIUI() {
		return message.isMIUI();
	}

	public static boolean isMusicEnable() {
		return message.isMusicEnable();
	}

	public static boolean isNosdk() {
		return message.isNosdk();
	}

	public static boolean isPopAd() {
		return message.isPopAd();
	}

	public static boolean isUc() {
		return message.isUc();
	}

	public static void loginJinli() {
		message.loginBaidu();
	}

	public static void moreGame() {
		message.moreGame();
	}

	public static boolean moreGameShow() {
		return message.moreGameShow();
	}

	public static void pauseGame() {

		message.gamePause();
	}

	/**
	 * A new request replaces the previous listener, so a late callback for an earlier purchase
	 * reaches the newest listener and uses the newest payId.
	 */
	public static void send(int PayId, NoticeInterface ni) {
		noticeArrays.clear();
		payId = PayId;
		noticeArrays.add(ni);

		message.sendMessage(PayId);

	}

	public static void sendCancel() {// 支付回调..
		System.err.println("取消发送1 == " +  GameSuccess.isLuck);
	    // A pending isLuck value of 1 drops back to 0 on cancel, whereas sendSuccess moves it to
	    // 2; both skip this when PopUp.isA() is true.
	    if (!PopUp.isA() && GameSuccess.isLuck == 1) {
			GameSuccess.isLuck = 0;
		}
		// With no listener registered, nothing is posted and the callback is ignored.
		if (noticeArrays.size > 0) {
			// Posting moves the listener call onto the render thread; peek is evaluated when the
			// runnable runs, not when it is posted.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					noticeArrays.peek().sendCancel();
				}
			});
		}
	}

	public static void sendFail() {
		if (noticeArrays.size > 0) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					noticeArrays.peek().sendFail();
				}
			});
		}
	}

	public static void sendGuangGao(int id) {
		message.sendGuangGao(id);

	}

	public static void sendSuccess() {
		System.err.println("sendSuccess  GameSuccess.isLuck=="+GameSuccess.isLuck);
		if (!PopUp.isA() && GameSuccess.isLuck == 1) {
			GameSuccess.isLuck = 2;
		}
		System.err.println("发送成功 222== " +  GameSuccess.isLuck);
		// Runs even when no listener is registered, unlike the toast and reward below.
		GameData.initDelayTime();
		if (noticeArrays.size > 0) {
			toast("购买成功!", 1);
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {

					// Order matters: the listener is told first, then the item is granted and both
					// data and wealth are saved, so the grant is persisted in the same frame.
					noticeArrays.peek().sendSuccess();
					PayItem.paySuccess(payId);
					GameData.writeData();
					GameData.writeWealth();
				}

			});

		}

	}

	public static void sendSuccesshuawei() {
		// Captured at call time, so a send arriving before the runnable runs cannot change which
		// item is granted; this path needs no listener and shows PopUp.success instead of a toast.
		final int payId = GMessage.payId;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				PayItem.paySuccess(payId);
				PopUp.success(payId);
				GameData.writeData();
				GameData.writeWealth();
			}
		});

	}

	public static void setGDT(int payID) {
		message.setGDT(payID);
	}

	public static void setMessage(GMessageInterface message) {
		GMessage.message = message;
	}

	public static void setStatistic(IStatistic statistic) {
		GMessage.statistic = statistic;
	}

	public static void showBanner(int index) {
		System.out.println("GMessage.showBanner()");
		message.showBanner(index);
	}
	public static int simId() {
		return message.simId();
	}

	public static void toast(String message, int time) {
		// Qualified with the class name because the parameter called message hides the static
		// field.
		GMessage.message.showToast(message, time);
	}

	public static void vibrator(long[] pattern, int repeat) {
		message.vibrator(pattern, repeat);
	}
}
