/*
 * Keeps the payment state in static fields: money paid, a purchase count, a bitmask of claimed
 * recharge rewards and a stored calendar day. Purchases and draws change the counters, receive and
 * isReceive work on the bitmask, and setDayOne and isDayOne compare the stored day with today.
 * getGoods maps an id to a reward bundle, and executeGoods applies a bundle to the wealth, lock
 * and experience-book objects. readGiftGet and writeGiftGet restore and save all six values in one
 * fixed order.
 */
package com.selrelio.tools;

import com.selrelio.core.message.BuyPayEnum;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.components.WealthGroup;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class PayItem {
	/**
	 * Raised by each recognised payment and lowered by each draw; saved in the activity data.
	 */
	private static int buyCount;

	/** 充值钱数 */
	private static int payMoney = 0;
	private static int rechargeReceive = 0;
	/** 记录的日期 */
	private static int year = 2016, month = 12, monthday = 20;
	/**
	 * One bit per recharge tier; a paySum of 0 to 3 selects its bit.
	 */
	private final static int targetReceives[] = { 1, 2, 4, 8 };

	/**
	 * Only adds to the value in memory; unlike paySuccess, it does not write the activity save.
	 */
	public static void addPayMoney(int money) {
		payMoney += money;
	}

	public static void executeGoods(int key) {
		// For ids 15 to 17, getGoods grants the bundle itself, and the new Goods() it returns is
		// then passed on here as well.
		executeGoods(getGoods(key));
	}

	public static void executeGoods(Goods goods) {
		// Null is ignored, and each field is applied only when it is positive, so a zero field
		// leaves that balance unchanged.
		if (goods == null)
			return;
		if (goods.gold > 0)
			WealthGroup.getWealthGroup().addGoldNum(goods.gold);
		if (goods.diamond > 0)
			WealthGroup.getWealthGroup().addDiamondNum(goods.diamond);
		if (goods.consumeX > 0)
			LockUI.getLockUI().addConsumeX(goods.consumeX);
		if (goods.expBookA > 0)
			GameData.getExpBook(ExpBook.BookType.primary.getId()).addNumber(goods.expBookA);
		if (goods.expBookB > 0)
			GameData.getExpBook(ExpBook.BookType.middle.getId()).addNumber(goods.expBookB);
		if (goods.expBookC > 0)
			GameData.getExpBook(ExpBook.BookType.advanced.getId()).addNumber(goods.expBookC);

	}

	public static int getBuyCount() {
		return buyCount;
	}

	public static Goods getGoods(int id) {
		// Any id without a case, such as 4 or 14, returns this freshly built default.
		Goods goods = new Goods();
		switch (id) {
		case 0:
			goods = new Goods(30000, 300, 3000, 3);
			break;
		case 1:
			goods = new Goods(15000, 150, 2000, 2);
			break;
		case 2:
			goods = new Goods(6000, 60, 1000, 1);
			break;
		case 3:
			goods = new Goods(1000, 0, 0);
			break;
		case 5:
			goods = new Goods(3000, 0, 0);
			break;
		case 6:
			goods = new Goods(10000, 0, 0);
			break;
		case 7:
			goods = new Goods(30000, 0, 0);
			break;
		case 8:
			goods = new Goods(0, 0, 10000);
			break;
		case 9:
			goods = new Goods(60000, 0, 0);
			break;
		case 10:
			goods = new Goods(30000, 0, 0);
			break;
		case 11:
			goods = new Goods(6000, 0, 0);
			break;
		case 12:
			goods = new Goods(0, 300, 0);
			break;
		case 13:
			goods = new Goods(0, 80, 0);
			break;
		case 15:
			// These ids apply their bundle at once instead of returning it.
			executeGoods(new Goods(10000, 100, 1000, 1));
			break;

		case 16:
			executeGoods(new Goods(20000, 150, 2000, 2));
			break;

		case 17:
			executeGoods(new Goods(28000, 200, 2800, 3));
			break;
		case 20:
			// There is no break here: control falls into default, which only breaks, so the bundle
			// for 20 is still returned.
			goods = new Goods(0, 20, 0);

		default:
			break;
		}
		return goods;
	}

	public static int getPayMoney() {
		return payMoney;
	}

	/** 今天是否为记录的日期 */
	public static boolean isDayOne() {
		// Calendar.MONTH counts from zero, which matches the value that setDayOne stores.
		Calendar c = Calendar.getInstance();
		int y = c.get(Calendar.YEAR);
		int m = c.get(Calendar.MONTH);
		int d = c.get(Calendar.DAY_OF_MONTH);

		return PayItem.year == y && PayItem.month == m && PayItem.monthday == d ? true : false;
	}

	/** 是否已领取了对应的充值礼包 */
	public static boolean isReceive(int paySum) {
		// True only when the tier's bit is set: after receive(2) the mask holds bit 4, so
		// isReceive(2) is true.
		return (rechargeReceive & targetReceives[paySum]) == targetReceives[paySum];
	}

	/** 抽后通知 */
	public static void loucDrow() {
		// Each draw uses up one purchase and saves straight away.
		buyCount--;
		GameData.writeActivity();
	}

	/** 购买成功后 */
	public static void paySuccess(int payID) {
		// An unknown pay id returns null and changes nothing.
		BuyPayEnum moneyRmb = BuyPayEnum.get(payID);
		if (moneyRmb != null) {
			PayItem.payMoney += moneyRmb.getRmb();
			PayItem.buyCount++;
			GameData.writeActivity();
		}
	}

	public static void readGiftGet(DataInputStream inStream) throws IOException {
		// The field order must match writeGiftGet exactly, because the stream holds six plain ints
		// with no length or tags.
		payMoney = inStream.readInt();
		buyCount = inStream.readInt();
		rechargeReceive = inStream.readInt();
		year = inStream.readInt();
		month = inStream.readInt();
		monthday = inStream.readInt();
	}

	public static void receive(int paySum) {
		// The OR keeps any tiers that were already claimed.
		rechargeReceive |= targetReceives[paySum];
		GameData.writeActivity();
	}

	/** 记录当天日期 */
	public static void setDayOne() {
		Calendar c = Calendar.getInstance();
		PayItem.year = c.get(Calendar.YEAR);
		PayItem.month = c.get(Calendar.MONTH);
		PayItem.monthday = c.get(Calendar.DAY_OF_MONTH);
		GameData.writeActivity();
	}

	public static void writeGiftGet(DataOutputStream outStream) throws IOException {
		outStream.writeInt(payMoney);
		outStream.writeInt(buyCount);
		outStream.writeInt(rechargeReceive);
		outStream.writeInt(year);
		outStream.writeInt(month);
		outStream.writeInt(monthday);
	}

}
