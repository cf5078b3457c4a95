/*
 * Provides the pool type for `Alien`, with a pool size of 1, subtype 0 and main type ALIEN. Each
 * constant registers itself with `GPool` as it is constructed.
 */
package com.selrelio.gameLogic.act.alien;

import com.selrelio.gameLogic.act.base.GPool;
import com.selrelio.gameLogic.act.base.RoleEnum;
import com.selrelio.gameLogic.act.base.RoleType;

public enum AlienEnum implements RoleType {
	alien("alien", 1, 0, Alien.class);

	public static final byte T_ALIEN = 0;
	String name;
	int max;
	int subType;
	Class classType;

	<T> AlienEnum(String name, int max, int subType, Class<T> classType) {
		this.name = name;
		this.max = max;
		this.subType = subType;
		this.classType = classType;
		GPool.get(this);
	}

	@Override
	public Class getClassType() {
		return classType;
	}

	@Override
	public RoleEnum getMainType() {
		return RoleEnum.ALIEN;
	}

	@Override
	public int getPoolMaxSize() {
		return max;
	}

	@Override
	public int getSubType() {
		return subType;
	}
}
