package com.selrelio.gameLogic.act.enemy;

import com.selrelio.gameLogic.act.base.GPool;
import com.selrelio.gameLogic.act.base.RoleEnum;
import com.selrelio.gameLogic.act.base.RoleType;

/**
 * Each constant registers itself with GPool when it is created. The pool holds up to 10 Enemy
 * objects.
 */
public enum EnemyEnum implements RoleType{
	enemy("enemy",10,0,Enemy.class);

	/**
	 * Matches the subType of the enemy constant.
	 */
	public static final int
	T_ENEMY=0
	;

	String name;
	int max, subType;
	Class classType;
	
	private <T>EnemyEnum(String name, int max, int subType, Class<T> classType){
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
		return RoleEnum.ENMEY;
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
