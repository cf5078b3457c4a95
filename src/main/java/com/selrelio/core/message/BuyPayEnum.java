/*
 * Fixed catalog of purchasable items, each carrying a numeric id, an integer price in the rmb
 * field, a display name and a description. get resolves an id to its constant through a static map
 * that it fills on first use, so callers can go from a stored or received id back to the item's
 * name, price and text.
 */
package com.selrelio.core.message;

import com.badlogic.gdx.utils.ObjectMap;

public enum BuyPayEnum {
	pay0(0, 2900,"战力冲刺礼包", "获得金币*30000,光影石*3000,钻石*300,高级经验书*3"), 
	pay1(1, 2000,"限时大宝箱", "获得金币*15000，光影石*2000，钻石*150，高级经验书*2"),
	pay2(2, 1000,"超人大礼包", "获得金币*6000，光影石*1000，钻石*60，高级经验书*1"),
	pay3(3, 10,"新手宝箱", "获得金币*1000"),
	pay4(4, 300,"复活", "满血复活"),
	pay5(5, 1000,"召唤梦比优斯", "获得角色梦比优斯，金币*3000"),
	pay6(6, 2000,"召唤迪迦", "获得角色迪迦，金币*10000"),
	pay7(7, 2900,"召唤艾克斯", "获得角色艾克斯，金币*20000"),
	pay8(8, 2000,"光影石宝箱", "获得光影石*10000"),
	pay9(9, 2500,"金币大宝箱", "获得金币*60000"),
	pay10(10, 1500,"金币中宝箱", "获得金币*30000"),
	pay11(11, 500,"金币小宝箱", "获得金币*6000"),
	pay12(12, 2000,"钻石大宝箱", "获得钻石*300"),
	pay13(13, 600,"钻石小宝箱", "获得钻石*80"),
	pay14(14, 1000,"一键20级", "使选定角色一次升20级");
	
	public static final int YUAN = 100;

	/**
	 * Sized to the number of constants but left empty at class load; get fills it on its first
	 * call.
	 */
	private static ObjectMap<Integer, BuyPayEnum> buyPayMap = new ObjectMap<Integer, BuyPayEnum>(
			BuyPayEnum.values().length);
	private int id;
	private int rmb;
	private String payName;
	private String info;

	private BuyPayEnum(int id, int rmb,String payName, String info) {
		this.id = id;
		this.rmb = rmb;
		this.payName = payName;
		this.info = info;
	}

	/**
	 * The size == 0 check fills the map once; later calls only look up. Ids here match declaration
	 * order, so get(3) returns pay3, and an id with no constant, such as 15, returns null.
	 */
	public static BuyPayEnum get(int id) {
		if (buyPayMap.size == 0) {
			BuyPayEnum[] bpes = BuyPayEnum.values();
			for (BuyPayEnum bpe : bpes) {
				buyPayMap.put(bpe.id, bpe);
			}
		}
		return buyPayMap.get(id);
	}

	public int getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}
	public String getPayName(){
		return payName;
	}

	public int getRmb() {
		return rmb;
	}
	
}
