/*
 * Attribute kinds, each with a numeric id and a display name. get resolves a raw id to its
 * constant through a map filled on first use, and compare tests a constant against a raw id.
 */
package com.selrelio.gameLogic.constant;

import com.badlogic.gdx.utils.ObjectMap;

public enum AttriEnum {
    lv(-1, "等级"),
    hp(0, "生命值"),
    attack(1, "攻击力"),
    defence(2, "防御力"),
    crit(3, "暴击率"),
    speed(4, "移动速度"),
    hurtReduce(5, "伤害减免");

    private int id;
    private String attriName;

    private AttriEnum(int id, String attriName) {
        this.id = id;
        this.attriName = attriName;
    }

    private static ObjectMap<Integer, AttriEnum> attriMap = new ObjectMap<Integer, AttriEnum>(6);

    public static AttriEnum get(int id) {
        // The map is filled lazily on the first call. An id with no constant, such as 6, yields
        // null.
        if (attriMap.size == 0) {
            for (AttriEnum a : AttriEnum.values()) {
                attriMap.put(a.id, a);
            }
        }
        return attriMap.get(id);
    }

    public boolean compare(int id2) {
        return this.id == id2;
    }

    public String getAttriName() {
        return attriName;
    }

    public int getId() {
        return id;
    }

}
