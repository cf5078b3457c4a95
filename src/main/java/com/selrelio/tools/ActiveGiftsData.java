/*
 * Redeems activation codes. A code is checked and turned into an index, each index can be redeemed
 * only once, and the redeemed flags are saved and restored as a length-prefixed list of booleans.
 * A successful redemption shows the reward popup for index / Giftnum and may refresh or unlock the
 * current alien role. It then persists the activity, data and wealth saves.
 */
package com.selrelio.tools;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.gameLogic.ui.components.AlienItem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ActiveGiftsData {

	/**
	 * Divisor that groups code indexes into reward tiers; only indexes up to Giftnum * 15 (90 with
	 * the default of 6) are redeemed.
	 */
	public static int Giftnum = 6;
	private static Runnable unlockRun = new Runnable() {

		@Override
		public void run() {
			((AlienItem) MainUI.getMainUI().getAlienItems().get(MainUI.getMainUI().getRoleId()))
					.unlock();
		}
	};

	private static Runnable unlockRun2 = new Runnable() {

		@Override
		public void run() {
			((AlienItem) MainUI.getMainUI().getAlienItems().get(MainUI.getMainUI().getRoleId()))
					.refresh();
		}
	};

	public static void getActiveGifts(String code) {
		if (code == null || code.equals("")) {
			GMessage.toast("请输入激活码！", 1);
			return;
		}
		// A negative result means the code was rejected and produces the incorrect-code toast.
		int giftsCode = GSecretUtil.checkNum(code);
		if (giftsCode >= 0) {
			if (!isGiftGet(giftsCode)) {
				// Worked example: index 37 gives tier 37 / 6 = 6, which lies in 5 to 7, so the
				// current role is also refreshed or unlocked.
				if (giftsCode <= Giftnum * 15) {
					System.err.println("giftsCode==" + giftsCode + " giftsCode / Giftnum=="
							+ giftsCode / Giftnum);
					PopUp.success(giftsCode / Giftnum);

					if (giftsCode / Giftnum >= 5 && giftsCode / Giftnum <= 7) {
						// Calls refresh when isUnlockMan is false and unlock otherwise;
						// roleRefresh runs in both cases.
						if (!MainUI.getMainUI().isUnlockMan()) {
							unlockRun2.run();

						} else {
							unlockRun.run();

						}
						MainUI.getMainUI().roleRefresh();
					}
					// The flag is set before the save calls, so entering the same code again gets
					// the already-redeemed toast.
					setGiftGet(giftsCode);
					GameAssist.tip("兑换成功");
					GameData.writeActivity();
					GameData.writeData();
					GameData.writeWealth();
				}

			} else {
				GMessage.toast("激活码已兑换！", 1);
			}
		} else {
			GMessage.toast("激活码不正确！", 1);
		}
	}

	public static boolean isGiftGet(int index) {
		return giftGet[index];
	}

	public static void readGiftGet(DataInputStream inStream) throws IOException {
		// Reads the count that writeGiftGet wrote, then that many flags in index order.
		int length = inStream.readInt();
		for (int i = 0; i < length; i++) {
			giftGet[i] = inStream.readBoolean();
		}
	}

	public static void setGiftGet(int index) {
		giftGet[index] = true;
	}

	public static void writeGiftGet(DataOutputStream outStream) throws IOException {
		int length = giftGet.length;
		outStream.writeInt(length);
		for (int i = 0; i < length; i++) {
			outStream.writeBoolean(giftGet[i]);
		}
	}

	/**
	 * One redeemed flag per code index; its length is the count that writeGiftGet stores.
	 */
	private static boolean[] giftGet = new boolean[150];

}
