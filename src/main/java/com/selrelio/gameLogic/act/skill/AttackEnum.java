/*
 * Lists the attack controller classes for hero ids 0 to 4, each with pool max 1 and subtype 0.
 * Each constant passes itself to GPool.get as the enum initialises. getEnum scans for a matching
 * id and returns null when none matches.
 */
package com.selrelio.gameLogic.act.skill;

import com.selrelio.gameLogic.act.base.GPool;
import com.selrelio.gameLogic.act.base.RoleEnum;
import com.selrelio.gameLogic.act.base.RoleType;

public enum AttackEnum implements RoleType {
	ginga(0, 1, 0, GingaAttack.class), sailuo(1, 1, 0, SailuoAttack.class), mebius(
			2, 1, 0, MebiusAttack.class), dijia(3, 1, 0, DijiaAttack.class), aikesi(
			4, 1, 0, AikesiAttack.class);
	public static final byte T_ATTACK = 0;

	int id;
	int max;
	int subType;
	Class classType;

	<T> AttackEnum(int id, int max, int subType, Class<T> classType) {
		this.id = id;
		this.max = max;
		this.subType = subType;
		this.classType = classType;
		GPool.get(this);
	}

	public static AttackEnum getEnum(int id) {
		AttackEnum ae = null;
		AttackEnum[] aes = values();
		for (AttackEnum e : aes) {
			if (e.id == id) {
				ae = e;
				break;
			}
		}
		return ae;
	}

	@Override
	public RoleEnum getMainType() {
		return RoleEnum.ATTACK;
	}

	@Override
	public int getSubType() {
		return subType;
	}

	@Override
	public int getPoolMaxSize() {
		return max;
	}

	@Override
	public Class getClassType() {
		return classType;
	}

}
