/*
 * Payment and ad manager wrapping one static SGUnity instance. init() creates that instance, and
 * every other method calls into it, so init must run first. Lifecycle callbacks are forwarded one
 * to one. pay() reports results to GMessage and may retry once. The ad methods build argument maps
 * and map ad ids to video slot names. The config getters read string values from unity.getConfig
 * and parse them, with per-key defaults. The activity and the SDK instance are static, so they are
 * shared by all instances.
 */
package com.selrelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADCountdown;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.my.GuangGao;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.sg.brironor.unity.SGUnity;

import java.util.HashMap;
import java.util.Map;

public class FeePay extends IPay.PayDefault {
	/**
	 * Null until init() runs; set only there.
	 */
	private static SGUnity unity;

	/**
	 * Static and overwritten by each constructor call, so the latest FeePay decides which activity
	 * is used for toasts and exit.
	 */
	public static Activity activity;
	/**
	 * When true, pay() reports success without the SDK, and getDial and getMultiPag return 0.
	 */
	public static boolean isTest = false;
	boolean firstJump = true;
	/**
	 * Defaults to 1 and is changed by setGDT; only sendGuangGao reads it, while showBanner uses
	 * its own parameter.
	 */
	public int gdt = 1;

	public FeePay(Activity activity) {
		FeePay.activity = activity;
	}

	public static SGUnity getUnity() {
		return unity;
	}

	@Override
	public void init() {
		// The init callback only logs, so a failed SDK init is not reported to the game.
		unity = new SGUnity(activity, new UnityInitCallback() {

			@Override
			public void success() {
				Log.e("PAY", "init.UnityInitCallback.success");
			}

			@Override
			public void fail(String msg) {
				Log.e("PAY", "init.UnityInitCallback.fail:" + msg);
			}
		});
		// onCreate is called before init, mirroring the activity lifecycle order the SDK receives.
		unity.onCreate();
		unity.init();
		// The channel name is known only after init, so the Huawei flag is set here.
		if ("huawei".equals(unity.getName())) {
			GMain.isHuaWei = true;
		}
	}

	@Override
	public void onPause() {
		unity.onPause();
	}

	@Override
	public void onResume() {
		unity.onResume();
	}

	@Override
	public void onNewIntent(Intent intent) {
		unity.onNewIntent(intent);
	}

	@Override
	public void onRestart() {
		unity.onRestart();
	}

	@Override
	public void onStart() {
		unity.onStart();
	}

	@Override
	public void onStop() {
		unity.onStop();
	}

	@Override
	public void onDestroy() {
		unity.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		unity.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void pay(final int payId) {
		if (isTest) {
			GMessage.sendSuccess();
			PopUp.addGiftShwoTime();
			return;
		}
		// For channel 4 the reward is granted and saved before the SDK call, and unity.pay still
		// runs afterwards.
		if (GMessage.canalId() == 4) {
			PopUp.success(payId);
			GameData.writeData();
			GameData.writeWealth();
		}

		// The price code is fixed at 99 for every payId.
		unity.pay(99, payId, new UnityPayCallback() {
			@Override
			public void paySuccess(int id) {
				GMessage.sendSuccess();
				PopUp.addGiftShwoTime();
			}

			@Override
			public void payFail(int id, String error) {
				// On failure the caller first gets sendCancel, and may then get sendSuccess from
				// the retry below.
				GMessage.sendCancel();
				PopUp.addGiftShwoTime();
				Toast.makeText(activity, "购买失败，服务器处理中，请稍后重试", Toast.LENGTH_SHORT).show();

				// The retry's callbacks never retry again, so there are at most two SDK attempts;
				// they also skip addGiftShwoTime.
				if (PopUp.isTowMBSDK()) {
					unity.pay(99, payId, new UnityPayCallback() {
						@Override
						public void paySuccess(int id) {
							GMessage.sendSuccess();
						}

						@Override
						public void payFail(int id, String error) {
							GMessage.sendCancel();
							Toast.makeText(activity, "购买失败，服务器处理中，请稍后重试", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void payCancel(int id) {
							GMessage.sendCancel();
							Toast.makeText(activity, "购买取消", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}

			@Override
			public void payCancel(int id) {
				GMessage.sendCancel();
				Toast.makeText(activity, "购买取消", Toast.LENGTH_SHORT).show();

				if (PopUp.isTowMBSDK()) {
					unity.pay(99, payId, new UnityPayCallback() {
						@Override
						public void paySuccess(int id) {
							GMessage.sendSuccess();
						}

						@Override
						public void payFail(int id, String error) {
							GMessage.sendCancel();
							Toast.makeText(activity, "购买失败，服务器处理中，请稍后重试", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void payCancel(int id) {
							GMessage.sendCancel();
							Toast.makeText(activity, "购买取消", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});

	}

	@Override
	public boolean exitGameShow() {
		return unity.exitGameShow();
	}

	@Override
	public boolean moreGameShow() {
		return unity.moreGameShow();
	}

	@Override
	public void showBanner(int g_d_t) {
		// All banner callbacks are empty, so banner results never reach the game.
		UnityAdCallback cb = new UnityAdCallback() {
			@Override
			public void completed() {
			}

			@Override
			public void close() {
			}

			@Override
			public void click() {
			}

			@Override
			public void failed(String error) {
			}
		};
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("activity", JKSX.getMe());
		// Slot 0 is the banner slot, shown inside JKSX.blank, with the gdt value passed in rather
		// than the field.
		args.put("container", JKSX.blank);
		args.put("gdt", g_d_t);
		unity.showAd(0, args, cb);
	}

	@Override
	public void clearBanner() {
		unity.dismissAd(0);
	}

	@Override
	public void sendGuangGao(final int id) {
		System.out.println("FeePay.sendGuangGao()111111");
		// Maps the ad id to a video slot name: 0, 1, 2, 5 and 8 give "shop", 4 and 18 give
		// "fuhuo", 7 and 9 give "lucky", and any other id keeps "GroupIndex". For example, id 9
		// gives "lucky" and id 3 gives "GroupIndex".
		int adType = 1;
		String video = "GroupIndex";
		switch (id) {
		case 0:
		case 1:
		case 2:
			video = "shop";
			break;
		case 4:
			video = "fuhuo";
			break;
		case 5:
			video = "shop";
			break;
		case 7:
		case 9:
			video = "lucky";
			break;
		case 8:
			video = "shop";
			break;
		case 18:
			video = "fuhuo";
			break;
		default:
			break;
		}
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("activity", JKSX.getMe());
		args.put("container", JKSX.getMe());
		args.put("rect", new float[4]);
		args.put("gdt", gdt);
		args.put("video", video);

		// Video (2) is chosen only when both the bestirAd config and ADInfo's video flag are set;
		// otherwise it is an interstitial (1).
		if (GMessage.isBestirAd() && ADInfo.isVideoAD()) {
			adType = 2;
		} else {
			adType = 1;
		}
		System.out.println("FeePay.sendGuangGao()adType:" + adType);
		UnityAdCallback cb = null;
		switch (adType) {
		case 1:
			System.out.println("FeePay.sendGuangGao() TYPE_INTERSTITIAL");
			cb = new UnityAdCallback() {
				@Override
				public void completed() {
				}

				@Override
				public void close() {
					ADMessage.getADMessage().sendCancel(id);
				}

				@Override
				public void click() {
					// For interstitials the reward is sent on click, not on completion;
					// completed() does nothing.
					ADMessage.getADMessage().sendSuccess(id);
				}

				@Override
				public void failed(String error) {
					ADMessage.getADMessage().sendFail(id);
				}
			};
			break;
		case 2:
			System.out.println("FeePay.sendGuangGao() TYPE_VIDEO");
			// Clears the video flag before showing, so the next call falls back to an interstitial
			// unless the flag is set again.
			ADInfo.setVideoAD(false);
			cb = new UnityAdCallback() {
				@Override
				public void completed() {
				}

				@Override
				public void close() {
					ADMessage.getADMessage().sendCancel(id);
				}

				@Override
				public void click() {
					if (8 == id) {
						// Only ad id 8 resets the ad countdown, to 3599, before the success
						// message.
						ADCountdown.setCurSec(3599f);
					}
					ADMessage.getADMessage().sendSuccess(id);
					System.out.println("FeePay.sendGuangGao(...).new UnityAdCallback() {...}.click()");
				}

				@Override
				public void failed(String error) {
					ADMessage.getADMessage().sendFail(id);
				}
			};
			break;
		default:
			break;
		}
		// cb is never null here, because adType can only be 1 or 2.
		unity.showAd(adType, args, cb);
	}

	@Override
	public void setGDT(int g_d_t) {
		gdt = g_d_t;
	}

	@Override
	public void exitGame() {
		unity.exitGame(new UnityExitCallback() {
			@Override
			public void exit() {
				activity.finish();
				// finish() alone would leave the process alive; System.exit(0) ends it right away.
				// Cancel does nothing.
				System.exit(0);
			}

			@Override
			public void cancel() {
			}
		});
	}

	@Override
	public void pauseGame() {
		unity.pause();
	}

	@Override
	public void moreGame() {
		unity.moreGame();
	}

	@Override
	public boolean isPopAd() {
		// True only when the ad360 config is "1" and the value config is 2.
		return isAD() && getValue() == 2;
	}

	@Override
	public int getDial() {
		int dial = 0;
		// The getters below share one pattern: an absent key gives the default, and
		// Integer.valueOf throws NumberFormatException on non-numeric text, unlike getMultiPag and
		// getValue, which catch it.
		if (unity.getConfig("dial") != null) {
			dial = Integer.valueOf(unity.getConfig("dial"));
		}
		if (isTest) {
			dial = 0;
		}
		return dial;
	}

	@Override
	public int getBlur() {
		int blur = 0;
		if (unity.getConfig("blur") != null) {
			blur = Integer.valueOf(unity.getConfig("blur"));
		}
		return blur;
	}

	@Override
	public int getBuy() {
		int buy = 0;
		if (unity.getConfig("buy") != null) {
			buy = Integer.valueOf(unity.getConfig("buy"));
		}
		return buy;
	}

	@Override
	public int getSuperBuy() {
		int superBuy = 0;
		if (unity.getConfig("superBuy") != null) {
			superBuy = Integer.valueOf(unity.getConfig("superBuy"));
		}
		return superBuy;
	}

	@Override
	public int getBaoyue() {
		int baoyue = 0;
		if (unity.getConfig("baoyue") != null) {
			baoyue = Integer.valueOf(unity.getConfig("baoyue"));
		}
		return baoyue;
	}

	@Override
	public int getDialTime() {
		int time = 0;
		if (unity.getConfig("dialTime") != null) {
			time = Integer.valueOf(unity.getConfig("dialTime"));
		}
		return time;
	}

	@Override
	public boolean isAD() {
		int ad360 = 0;
		if (unity.getConfig("ad360") != null) {
			// For example, "1" gives true, while "0" or an absent key gives false.
			ad360 = Integer.parseInt(unity.getConfig("ad360"));
		}
		return ad360 == 1;
	}

	@Override
	public int getRndGift() {
		// This default is 1, not 0, as is getGiftID's, so an absent key still yields a gift id.
		int rndGift = 1;
		if (null != unity.getConfig("rndGift")) {
			rndGift = Integer.valueOf(unity.getConfig("rndGift"));
		}
		return rndGift;
	}

	@Override
	public int getIntoSelectGift() {
		int startGame = 0;
		if (unity.getConfig("startgame") != null) {
			startGame = Integer.valueOf(unity.getConfig("startgame"));
		}
		return startGame;
	}

	@Override
	public int getLoadTime() {
		int time = 0;
		if (unity.getConfig("loadTime") != null) {
			time = Integer.valueOf(unity.getConfig("loadTime"));
		}
		return time;
	}

	@Override
	public int getGiftID() {
		int gift = 1;
		if (null != unity.getConfig("gift")) {
			gift = Integer.valueOf(unity.getConfig("gift"));
		}
		return gift;
	}

	@Override
	public int getSmall() {
		return unity.getSmall();
	}

	@Override
	public int getMultiPag() {
		// An absent "ab" key gives 4 and unparsable text gives 0. Test mode or channel cmcc,
		// switch or std forces 0. So "2" on channel "mi" returns 2, while "2" on "std" returns 0.
		String config = unity.getConfig("ab");
		int ab;
		if (config != null) {
			ab = 0;
			try {
				ab = Integer.parseInt(config);
			} catch (NumberFormatException e) {
			}
		} else {
			ab = 4;
		}
		if (isTest) {
			ab = 0;
		}
		if (unity.getName().equals("cmcc") || unity.getName().equals("switch") || unity.getName().equals("std")) {
			ab = 0;
		}
		// Side effects: GuangGao.videoRate and GMain.is4399 are updated only when this getter
		// runs.
		if (unity.getConfig("videoRate") != null)
			GuangGao.videoRate = Integer.valueOf(unity.getConfig("videoRate"));
		if ("m4399".equals(unity.getName())) {
			GMain.is4399 = true;
		}
		return ab;
	}

	@Override
	public boolean isInGame() {
		// Only the exact string "1" counts; "true" or " 1" give false.
		return unity.getConfig("inGame") != null && "1".equals(unity.getConfig("inGame"));
	}

	@Override
	public void loginBaidu() {
		unity.login(null);
	}

	public boolean isUC() {
		return unity.getName().equals("uc");
	}

	@Override
	public int getValue() {
		String config = null;
		config = unity.getConfig("value");
		// -1 signals an absent or non-numeric "value" config.
		int num = -1;
		if (config != null) {
			try {
				num = Integer.parseInt(config);
			} catch (NumberFormatException e) {
			}
		}
		return num;
	}

	@Override
	public boolean isBestirAd() {
		// Comparing the constant first makes an absent key give false without a null check.
		return "1".equals(unity.getConfig("bestirAd"));
	}

	@Override
	public boolean isMIUI() {
		return unity.getName().equals("mi");
	}

	@Override
	public boolean isNosdk() {
		return unity.getName().equals("nosdk");
	}

	@Override
	public String channalName() {
		return unity.getName();
	}

	@Override
	public void delete(String key) {
		// commit() writes synchronously and blocks until the removal is stored.
		JKSX.me.getSharedPreferences("lost_order", Context.MODE_PRIVATE).edit().remove(key).commit();
	}

	@Override
	public Map<String, String> getSharedPreferences() {
		System.out.println("============pay_request_ids=============" + JKSX.me.getSharedPreferences("pay_request_ids", Context.MODE_PRIVATE).getAll());
		// The log line prints "pay_request_ids", but the map returned comes from "lost_order"; the
		// cast is unchecked, so the values are assumed to be Strings.
		return (Map<String, String>) JKSX.me.getSharedPreferences("lost_order", Context.MODE_PRIVATE).getAll();
	}
}
