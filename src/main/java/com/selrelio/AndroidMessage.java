/*
 * Implements the game's message interface on Android in two ways. UI actions (call, send, error,
 * dialogs, exit, more games, toast, pause) are packed into pooled android.os.Message objects and
 * handed to JKSX.putMessage. The action is identified by what, and the payload travels in arg1 or
 * obj. Queries and ad or config calls are forwarded to JKSX.getPayManage(), or read from fields of
 * JKSX.getMe(). The class keeps no state of its own, so every answer reflects the pay manager or
 * main object at the time of the call.
 */
package com.selrelio;

import android.os.Message;

import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.GMessageInterface;

import java.util.Map;

public class AndroidMessage implements GMessageInterface {

	/**
	 * Codes written into Message.what; whoever reads JKSX's messages must dispatch on these same
	 * values, so renumbering one breaks that receiver.
	 */
	public static final int	M_SEND			= 1,
							M_DIALOG		= 2,
							M_DIALOG_STRING	= 3,
							M_EXIT			= 4,
							M_MORE_GAME		= 5,
							M_TOAST			= 6,
							M_PAUSE_GAME	= 7,
							M_ERROR			= 8,
							M_CALL			= 9;

	@Override
	public void call(String string) {
		// Message.obtain reuses a pooled instance instead of allocating; the text rides in obj for
		// the M_CALL receiver.
		Message msg = Message.obtain();
		msg.what = M_CALL;
		msg.obj = string;
		JKSX.putMessage(msg);
	}

	@Override
	public int simId() {
		return JKSX.getMe().simId;
	}

	@Override
	public void vibrator(long[] pattern, int repeat) {

	}

	@Override
	public void sendMessage(int i) {
		Message msg = Message.obtain();
		msg.what = M_SEND;
		// The integer argument travels in arg1, not obj, so the receiver reads msg.arg1 for
		// M_SEND.
		msg.arg1 = i;
		JKSX.putMessage(msg);
	}

	@Override
	public int error() {
		Message msg = Message.obtain();
		msg.what = M_ERROR;
		JKSX.putMessage(msg);
		// Always returns 0, whatever later happens to the posted M_ERROR message.
		return 0;
	}

	@Override
	public void showDialog(GDialog dialog) {
		Message msg = Message.obtain();
		// M_DIALOG carries a GDialog object while the String overload below uses M_DIALOG_STRING,
		// so the receiver can pick the cast for obj from what alone.
		msg.what = M_DIALOG;
		msg.obj = dialog;
		JKSX.putMessage(msg);
	}

	@Override
	public void showDialog(String msg) {
		Message m = Message.obtain();
		m.what = M_DIALOG_STRING;
		m.obj = msg;
		JKSX.putMessage(m);
	}

	@Override
	public String channaleName() {
		return JKSX.getPayManage().channalName();
	}

	@Override
	public void exit() {
		Message msg = Message.obtain();
		msg.what = M_EXIT;
		JKSX.putMessage(msg);
	}

	@Override
	public void moreGame() {
		Message msg = Message.obtain();
		msg.what = M_MORE_GAME;
		JKSX.putMessage(msg);
	}

	@Override
	public void clearBanner() {
		JKSX.getPayManage().clearBanner();
	}

	@Override
	public void showBanner(int gdt) {
		JKSX.getPayManage().showBanner(gdt);
	}

	@Override
	public void sendGuangGao(int type) {
		JKSX.getPayManage().sendGuangGao(type);
	}

	@Override
	public void showToast(String msg, int length) {
		Message toast = Message.obtain();
		toast.what = M_TOAST;
		// Duration goes in arg1 and text in obj; both must be read together for M_TOAST.
		toast.arg1 = length;
		toast.obj = msg;
		JKSX.putMessage(toast);
	}

	@Override
	public int getDialTime() {
		return JKSX.getPayManage().getDialTime();
	}

	@Override
	public String packName() {
		return JKSX.getMe().packName;
	}

	@Override
	public boolean isBestirAd() {
		return JKSX.getPayManage().isBestirAd();
	}

	@Override
	public void gamePause() {
		Message pause = Message.obtain();
		pause.what = M_PAUSE_GAME;
		JKSX.putMessage(pause);
	}

	@Override
	public boolean isInGame() {
		return JKSX.getPayManage().isInGame();
	}

	@Override
	public void setGDT(int g_d_t) {
		JKSX.getPayManage().setGDT(g_d_t);
	}

	@Override
	public boolean isPopAd() {
		return JKSX.getPayManage().isPopAd();
	}

	@Override
	public boolean moreGameShow() {
		return JKSX.getPayManage().moreGameShow();
	}

	@Override
	public boolean exitGameShow() {
		return JKSX.getPayManage().exitGameShow();
	}

	@Override
	public int getSmall() {
		return JKSX.getPayManage().getSmall();
	}

	@Override
	public int getMultiPag() {
		return JKSX.getPayManage().getMultiPag();
	}

	@Override
	public int getRndGift() {
		return JKSX.getPayManage().getRndGift();
	}

	@Override
	public int getIntoSelectGift() {
		return JKSX.getPayManage().getIntoSelectGift();
	}

	@Override
	public String extend() {
		// Fixed constant, independent of channel or configuration.
		return "Helio";
	}

	@Override
	public boolean isAD() {
		return JKSX.getPayManage().isAD();
	}

	@Override
	public void loginBaidu() {
		JKSX.getPayManage().loginBaidu();
	}

	@Override
	public boolean isMIUI() {
		return JKSX.getPayManage().isMIUI();
	}

	@Override
	public int getGiftID() {
		return JKSX.getPayManage().getGiftID();
	}

	@Override
	public String getAppName() {
		return JKSX.getMe().appName;
	}

	@Override
	public String getAppVersionName() {
		return JKSX.getMe().versionName;
	}

	@Override
	public boolean isNosdk() {
		return JKSX.getPayManage().isNosdk();
	}

	@Override
	public Map<String, String> getSharedPreferences() {
		return JKSX.getPayManage().getSharedPreferences();
	}

	@Override
	public void delete(String key) {
		JKSX.getPayManage().delete(key);
	}

	@Override
	public int getLoadTime() {
		return JKSX.getPayManage().getLoadTime();
	}

	@Override
	public int getSuperBuy() {
		return JKSX.getPayManage().getSuperBuy();
	}

	@Override
	public int getBuy() {
		return JKSX.getPayManage().getBuy();

	}

	@Override
	public int getBlur() {
		return JKSX.getPayManage().getBlur();
	}

	@Override
	public int getDial() {
		return JKSX.getPayManage().getDial();
	}

	@Override
	public int getBaoyue() {
		return JKSX.getPayManage().getBaoyue();
	}

	@Override
	public int canalId() {
		// Returns the pay manager's getValue(); with FeePay as the pay manager this is -1 when the
		// "value" config is absent or not a number.
		return JKSX.getPayManage().getValue();
	}

	@Override
	public boolean isMusicEnable() {
		// Always false, regardless of any pay-manager configuration.
		return false;
	}

	@Override
	public boolean isUc() {
		return JKSX.getPayManage().isUC();
	}

}
