/*
 * Enum of bullet kinds for the role pool system. Each constant carries a name, a pool maximum, a
 * subtype and a concrete class, and its constructor registers the constant through GPool.get while
 * the enum initializes. Every constant reports RoleEnum.ALIEN as its main type.
 */
package com.selrelio.gameLogic.act.bullet;

import com.selrelio.gameLogic.act.base.GPool;
import com.selrelio.gameLogic.act.base.RoleEnum;
import com.selrelio.gameLogic.act.base.RoleType;

public enum BulletEnum implements RoleType {

	arrow("arrow", 1, 0, SpineBullet.class);
	
	 public static final byte T_ALIEN = 0;
	  String name;
	  int max;
	  int subType;
	  Class classType;

	  private <T> BulletEnum(String name, int max, int subType, Class<T> classType)
	  {
	    this.name = name;
	    this.max = max;
	    this.subType = subType;
	    this.classType = classType;
	    GPool.get(this);
	  }

	  public Class getClassType()
	  {
	    return this.classType;
	  }

	  public RoleEnum getMainType()
	  {
	    return RoleEnum.ALIEN;
	  }

	  public int getPoolMaxSize()
	  {
	    return this.max;
	  }

	  public int getSubType()
	  {
	    return this.subType;
	  }
}
