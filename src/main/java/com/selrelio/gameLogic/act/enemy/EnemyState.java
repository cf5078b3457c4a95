package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.Gdx;
import com.selrelio.gameLogic.act.base.RoleState;

/**
 * The string is the animation name in the skeleton data. Only idle and run loop.
 */
public enum EnemyState implements RoleState{
	// 攻击
attack1("ATK1", false),
attack2("ATK2", false),
attack3("ATK3", false),
	// 掉落
fall("Fall", false),
fall2("Fall2", false),
	// 起来
up("GetUp", false),
	// 站立
idle("Stand", true),
	// 跑步	
run("Run", true),
	// 被打
hurt("Hit", false),
hurt2("Hit2", false),
;
	boolean loop;
	/**
	 * Starts as the constant's name and is replaced by stateName in the constructor.
	 */
	String animaitonName = name();
	private EnemyState(String stateName, boolean loop){
		this.loop = loop;
		Gdx.app.debug("GDX", "EnemyState state name is " + name() + " stateName is " + animaitonName);
		animaitonName = stateName;
	}
	@Override
	public String getAnimationName() {
		return animaitonName;
	}
	@Override
	public int getId() {
		return 0;
	}
	@Override
	public boolean getLoop() {
		return loop;
	}
	@Override
	public boolean isCurrentName(String animationName){
		return animaitonName.equals(animationName);
	}
}
