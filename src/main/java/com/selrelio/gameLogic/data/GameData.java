/*
 * Holds the game's shared player state in static fields and moves it between memory and numbered
 * save records through GRecord. initGameData first builds the fixed structures from EntityData:
 * one exp book per BookType, the lock tables, a map of SKILL_NUM skills for each of the five
 * aliens, and one AlienData per alien, all sharing a single LockData. It then loads the free,
 * wealth, data and activity records into those already built objects and finally recomputes every
 * alien, so the readers depend on that construction having run first. Each readX has a matching
 * writeX that must handle the same fields in the same order, and every record starts with
 * data_version.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GRecord;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ad.ADCountdown;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.my.MyLog;
import com.selrelio.tools.ActiveGiftsData;
import com.selrelio.tools.PayItem;
import com.sg.client.entity.SkillHurt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class GameData {

	public static final int A_YH = 0;

	public static final int A_SL = 1;

	public static final int A_MBYS = 2;

	public static final int A_DJ = 3;

	public static final int A_X = 4;
	
	public static final int MAX_ALIEN = 5;

	public static final int SKILL_NUM = 5;
	
	/**
	 * Maps loop index to alien id; the init, read and write loops all use ALIENS[i], and here each
	 * id equals its index.
	 */
	public static final int[] ALIENS = { A_YH, A_SL, A_MBYS, A_DJ, A_X };

	/**
	 * Keyed by alien id; filled in initGameData, and ObjectMap.get returns null for an id that was
	 * never put.
	 */
	private static ObjectMap<Integer, AlienData> alienMap = new ObjectMap<Integer, AlienData>(5);

	/**
	 * One entry per BookType, in enum order, so list position follows the enum order.
	 */
	private static Array<ExpBook> bookList = new Array<ExpBook>(3);

	private static Wealth wealth = new Wealth();
	/**
	 * Position i holds the skill map of ALIENS[i], keyed by skill index 0 to SKILL_NUM - 1.
	 */
	private static Array<ObjectMap<Integer, SkillData>> skillDataList = new Array<ObjectMap<Integer, SkillData>>(5);
	private static int currentAlienId = 0;
	private static LockData lockData = new LockData();
	private static SelectInfo selectInfo = SelectInfo.info();
	public static float delayTime = 0;

	public static ActivityData getActivityData() {
		return activityData;
	}

	public static AlienData getAlienData(int id) {
		return alienMap.get(id);
	}

	public static int getConsumeX() {
		return wealth.getConsumeX();
	}

	public static AlienData getCurrentAlien() {
		return alienMap.get(currentAlienId);
	}

	public static int getCurrentAlienId() {
		return currentAlienId;
	}

	public static int getDailyADGiftCount() {
		return dailyADGiftCount;
	}

	public static int getDailyADGiftShowTime() {
		return dailyADGiftShowTime;
	}

	public static int getDailyADGoldCount() {
		return dailyADGoldCount;
	}

	public static int getDailyADGoldTime() {
		return dailyADGoldTime;
	}

	public static int getDiamond() {
		return wealth.getDiamond();
	}

	/**
	 * Subtracts the primary book's id to get a list position, so a type equal to that id gives
	 * index 0; an offset outside bookList makes Array.get throw.
	 */
	public static ExpBook getExpBook(int type) {
		return bookList.get(type - ExpBook.BookType.primary.id);
	}

	public static Array<ExpBook> getExpBooks() {
		return bookList;
	}

	public static int getGold() {
		return wealth.getGold();
	}

	public static LockData getLockData() {
		return lockData;
	}

	public static int getMi1Giftget() {
		return mi1Giftget;
	}

	public static SelectInfo getSelectInfo() {
		return selectInfo;
	}

	public static int getShowExeUPCount() {
		return showExeUPCount;
	}

	public static int getShowExeUPTime() {
		return showExeUPTime;
	}

	public static int getShowFireADTime() {
		return showFireADTime;
	}

	public static int getShowShopADCount() {
		return showShopADCount;
	}

	public static int getShowShopADTime() {
		return showShopADTime;
	}

	public static int getShowSkillADCount() {
		return showSkillADCount;
	}

	public static int getShowSkillADTime() {
		return showSkillADTime;
	}

	public static Wealth getWealth() {
		return wealth;
	}

	public static void initDelayTime() {
		delayTime = GMessage.getLoadTime() / 1000 + 10;
		delayTime = 0;
	}

	public static void initGameData() {
		EntityData.loadData();

		// Each book starts with the exp amount and diamond price taken from its enum constant.
		for (ExpBook.BookType bt : ExpBook.BookType.values()) {
			ExpBook eb = new ExpBook();
			eb.bookType = bt;
			eb.exp = bt.exp;
			eb.buyDiamond = bt.value;
			bookList.add(eb);
		}

		lockData.setLockItems(EntityData.getLockWulingData());
		lockData.setLockExtras(EntityData.getLockExtraData());

		// For each of the five aliens, looks up SKILL_NUM SkillHurt entries by alien id and skill
		// index and wraps each one in a SkillData named after it.
		for (int i = 0; i < 5; i++) {
			ObjectMap<Integer, SkillData> skillData = new ObjectMap<Integer, SkillData>();
			skillDataList.add(skillData);
			for (int j = 0; j < SKILL_NUM; j++) {
				SkillHurt skillHurt = EntityData
						.getSkillHurt(ALIENS[i], j);
				SkillData sd = new SkillData();
				sd.id = j;
				sd.name = skillHurt.getName();
				sd.skillHurt = skillHurt;
				skillData.put(j, sd);
			}
		}

		for (int i = 0; i < 5; i++) {
			int id = ALIENS[i];

			AlienData ad = new AlienData();
			ad.id = id;
			// Every alien except A_YH gets unlock = 1, and A_YH gets 0.
			ad.unlock = id != A_YH ? 1 : 0;
			// Looked up by loop index rather than id; the two match because ALIENS holds 0 to 4 in
			// order.
			ad.alienValue = EntityData.getAlienToId(i);
			// All aliens hold the same LockData instance, so lock progress and its stat totals are
			// shared.
			ad.lockData = lockData;
			ad.skills = skillDataList.get(i);
			alienMap.put(id, ad);
		}
		// The reads must come after construction because they call read on the existing books,
		// skills and aliens; updateAllAlien runs last so derived values use the loaded state.
		readFreeData();
		readWealth();
		readData();
		readActivity();
		updateAllAlien();
	}

	public static boolean isDailyADGiftclose() {
		return dailyADGiftclose;
	}

	public static boolean isFirstRelive() {
		return isFirstRelive;
	}

	public static void readActivity() {
		GRecord.readRecord(GameData.SAVE_ACTIVITY, new GRecord.RecordReader() {
			@Override
			public void read(DataInputStream in) throws IOException {
				// 数据版本号
				in.readInt();
				// Order must mirror writeActivity: activity data, PayItem gifts, ActiveGiftsData
				// gifts, then the raw flag bytes.
				activityData.read(in);
				PayItem.readGiftGet(in);
				ActiveGiftsData.readGiftGet(in);
				
				// Reads into the six-byte miGiftIsGet array in place.
				in.read(miGiftIsGet);
			}
		});
	}

	private static void readData() {
		GRecord.readRecord(GameData.SAVE_DATA, new GRecord.RecordReader() {
			@Override
			public void read(DataInputStream in) throws IOException {
				// 数据版本号
				in.readInt();
				// Mirrors writeData: lock grid and index, firstBuy, 25 skill records (5 aliens
				// times 5 skills, alien by alien), one record per alien in ALIENS order,
				// firstRelive, then the ad countdown seconds.
				lockData.read(in);
				firstBuy=in.readInt();
				for (int i = 0; i < skillDataList.size; i++) {
					ObjectMap<Integer, SkillData> skillData = skillDataList
							.get(i);
					for (int j = 0; j < SKILL_NUM; j++) {
						skillData.get(j).read(in);
					}
				}
				// alienMap.size is 5 after initGameData, so ALIENS[i] stays within bounds.
				for (int i = 0; i < alienMap.size; i++) {
					int id = ALIENS[i];
					alienMap.get(id).read(in);
				}
				firstRelive = in.readInt();
				ADCountdown.curSec = in.readFloat();
			}
		});
		MyLog.Log("======================开始读档===="+ADCountdown.curSec);
	}

	private static void readFreeData() {
		GRecord.readRecord(GameData.SAVE_FREE, new GRecord.RecordReader() {
			@Override
			public void read(DataInputStream in) throws IOException {
				// 数据版本号
				in.readInt();
				// Only the selection info lives in the free record.
				selectInfo.read(in);
			}
		});
	}

	/**
	 * Not called by initGameData; reads the music volume and then the sound volume, the same order
	 * writeMSData uses.
	 */
	public static void readMSData() {
		GRecord.readRecord(GameData.SAVE_MS, new GRecord.RecordReader() {
			@Override
			public void read(DataInputStream in) throws IOException {
				// 数据版本号
				in.readInt();
				// 音效
				GSound.setMusicVolume(in.readFloat());
				GSound.setSoundVolume(in.readFloat());
			}
		});
	}

	private static void readWealth() {
		GRecord.readRecord(GameData.SAVE_WEALTH, new GRecord.RecordReader() {
			@Override
			public void read(DataInputStream in) throws IOException {
				// 数据版本号
				in.readInt();
				// Mirrors writeWealth field for field; the two booleans sit fourth and sixth among
				// the ad fields, and any change in order or type shifts every later value.
				currentAlienId = in.readInt();
				wealth.read(in);

				for (int i = 0; i < bookList.size; i++) {
					bookList.get(i).read(in);
				}
				mi1Giftget = in.readInt();
				showShopADCount = in.readInt();
				showShopADTime = in.readInt();
				dailyADGiftclose = in.readBoolean();
				dailyADGiftShowTime = in.readInt();
				isFirstRelive=in.readBoolean();
				showExeUPTime=in.readInt();
				showExeUPCount =in.readInt();
				showSkillADTime=in.readInt();
				showSkillADCount=in.readInt();
				dailyADGiftCount=in.readInt();
				dailyADGoldTime= in.readInt();
				dailyADGoldCount=in.readInt();
				showFireADTime=in.readInt();
			}
		});
	}


	/**
	 * getCurrentAlien will return null if this id is not a key of alienMap.
	 */
	public static void setCurrentAlien(int currentAlienId) {
		GameData.currentAlienId = currentAlienId;
	}

	public static void setDailyADGiftCount(int dailyADGiftCount) {
		GameData.dailyADGiftCount = dailyADGiftCount;
	}

	public static void setDailyADGiftShowTime(int dailyADGiftShowTime) {
		GameData.dailyADGiftShowTime = dailyADGiftShowTime;
	}

	public static void setDailyADGiftclose(boolean dailyADGiftclose) {
		GameData.dailyADGiftclose = dailyADGiftclose;
	}

	public static void setDailyADGoldCount(int dailyADGoldCount) {
		GameData.dailyADGoldCount = dailyADGoldCount;
	}

	public static void setDailyADGoldTime(int dailyADGoldTime) {
		GameData.dailyADGoldTime = dailyADGoldTime;
	}

	public static void setFirstRelive(boolean isFirstRelive) {
		GameData.isFirstRelive = isFirstRelive;
	}

	public static void setMi1Giftget(int mi1Giftget) {
		GameData.mi1Giftget = mi1Giftget;
	}

	public static void setShowExeUPCount(int showExeUPCount) {
		GameData.showExeUPCount = showExeUPCount;
	}

	public static void setShowExeUPTime(int showExeUPTime) {
		GameData.showExeUPTime = showExeUPTime;
	}

	public static void setShowFireADTime(int showFireADTime) {
		GameData.showFireADTime = showFireADTime;
	}

	public static void setShowShopADCount(int showShopADCount) {
		GameData.showShopADCount = showShopADCount;
	}

	public static void setShowShopADTime(int showShopADTime) {
		GameData.showShopADTime = showShopADTime;
	}

	public static void setShowSkillADCount(int showSkillADCount) {
		GameData.showSkillADCount = showSkillADCount;
	}

	public static void setShowSkillADTime(int showSkillADTime) {
		GameData.showSkillADTime = showSkillADTime;
	}

	/**
	 * Updates both the alien's data and the bottom gift bar for the same id.
	 */
	public static void unlockAlien(int id) {
		alienMap.get(id).unlock();
		GifBottom.getGifBottom().unlock(id);
	}

	/**
	 * Recomputes every alien's derived data, for example after a load or a lock change.
	 */
	public static void updateAllAlien() {
		for (AlienData ad : alienMap.values()) {
			ad.updateData();
		}
	}

	public static void writeActivity() {
		GRecord.writeRecord(SAVE_ACTIVITY, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream out) throws IOException {
				// data_version is 0 here, and the readers read this int and discard it.
				out.writeInt(data_version);
				activityData.write(out);
				PayItem.writeGiftGet(out);
				ActiveGiftsData.writeGiftGet(out);
				
				out.write(miGiftIsGet);
			}
		});
	}

	public static void writeData() {
		GRecord.writeRecord(SAVE_DATA, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream out) throws IOException {
				out.writeInt(data_version);
				// Writes grid then index, the order LockData.read expects.
				lockData.write(out);
				out.writeInt(firstBuy);
				for (int i = 0; i < skillDataList.size; i++) {
					ObjectMap<Integer, SkillData> skillData = skillDataList
							.get(i);
					for (int j = 0; j < SKILL_NUM; j++) {
						skillData.get(j).write(out);
					}
				}
				// Same alien order as readData, so each record goes back to the same alien.
				for (int i = 0; i < alienMap.size; i++) {
					int id = ALIENS[i];
					alienMap.get(id).write(out);
				}
				out.writeInt(firstRelive);
				// Saves the countdown seconds so readData can restore ADCountdown.curSec on the
				// next start.
				out.writeFloat(ADCountdown.curSec);
			}
		});
		MyLog.Log("======================开始存档==="+ADCountdown.curSec);
	}

	public static void writeFreeData() {
		GRecord.writeRecord(SAVE_FREE, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream out) throws IOException {
				out.writeInt(data_version);
				// Must stay field-compatible with SelectInfo.read, which readFreeData calls.
				selectInfo.write(out);
			}
		});
	}

	public static void writeMSData() {
		GRecord.writeRecord(SAVE_MS, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream out) throws IOException {
				out.writeInt(data_version);
				// 音效
				out.writeFloat(GSound.getMusicVolume());
				out.writeFloat(GSound.getSoundVolume());
			}
		});
	}

	public static void writeWealth() {
		GRecord.writeRecord(SAVE_WEALTH, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream out) throws IOException {
				// Field order here defines the wealth record format that readWealth parses.
				out.writeInt(data_version);
				out.writeInt(currentAlienId);
				wealth.write(out);
				for (int i = 0; i < bookList.size; i++) {
					bookList.get(i).write(out);
				}
				out.writeInt(mi1Giftget);
				out.writeInt(showShopADCount);
				out.writeInt(showShopADTime);
				out.writeBoolean(dailyADGiftclose);
				out.writeInt(dailyADGiftShowTime);
				out.writeBoolean(isFirstRelive);
				out.writeInt(showExeUPTime);
				out.writeInt(showExeUPCount);
				out.writeInt(showSkillADTime);
				out.writeInt(showSkillADCount);
				out.writeInt(dailyADGiftCount);
				out.writeInt(dailyADGoldTime);
				out.writeInt(dailyADGoldCount);
				out.writeInt(showFireADTime);
			}
		});
	}

	public float getDelayTime() {
		return delayTime;
	}

	private static ActivityData activityData = new ActivityData();
	public static final int SAVE_FREE = 0;
	public static final int SAVE_WEALTH = 1;
	public static final int SAVE_DATA = 2;
	public static final int SAVE_MS = 3;
	public static final int SAVE_TEACH = 4;
	public static final int SAVE_ACTIVITY = 5;
	
	// 存档--数据版本号
	private static int data_version = 0;
	// 存档--首次购买
	public static int firstBuy = 0;
	public static int firstRelive=0;

	public static final int A_SL_GOLD = 30000;
	
	/**
	 * Six flags, stored as raw bytes at the end of the activity record.
	 */
	public static byte[] miGiftIsGet = {0,0,0,0,0,0};
	
	private static int mi1Giftget = 0;
	public static int showFireADTime =0;
	public static int showExeUPTime = 0;
	public static int showExeUPCount=0;
	public static int showSkillADTime = 0;
	public static int showSkillADCount = 0;
	
	public static int showShopADCount=0;//显示商店广告计数
	/**
	 * Defaults to the current day of the year; readWealth replaces it with the saved value.
	 */
	public static int showShopADTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	
	public static boolean dailyADGiftclose = false;//每日广告礼包关闭判断机
	/**
	 * Also defaults to the current day of the year until readWealth loads the saved value.
	 */
	public static int dailyADGiftShowTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	public static int dailyADGiftCount = 0;// 每日广告礼包计数
	
	/**
	 * Unlike the other day fields, this one starts at 0 before any saved value is read.
	 */
	public static int dailyADGoldTime=0;
	public static int dailyADGoldCount=0;//每日广告得钱计数
	
	public static boolean isFirstRelive=true;
}
