/*
 * Maps each character state to its Spine animation name and default loop flag, as registered by
 * `Alien.setupState`. `getId` returns 0 for every constant, and `isCurrentName` matches animation
 * names exactly.
 */
package com.selrelio.gameLogic.act.alien;

import com.badlogic.gdx.Gdx;
import com.selrelio.gameLogic.act.base.RoleState;

public enum AlienState implements RoleState {

	idle("Stand", true), // 站立
	run("Run", true), // 跑
	attack1("ATK1", false), attack2("ATK2", false), attack3("ATK3", false), attack4("ATK4", false), // 攻击
	ghosting("Ghosting", false), skill1("Skill1", false), skill2("Skill2", false), skill3("Skill3", false), skill4(
			"Skill4", false), // 技能
	Flight("Flight", true), Fall("Fall", false), Fall2("Fall2", false), Hit("Hit", false), Hit2("Hit2", false), GetUp(
					"GetUp", false);

	/**
	 * The constant's name is only the starting value; the constructor always replaces it with the
	 * animation name passed in.
	 */
	String animaitonName = name();
	boolean loop; // 默认设置为不循环

	AlienState(String animationName, boolean loop) {
		this.loop = loop;
		Gdx.app.debug("GDX", "state name is " + name() + " stateName is " + animationName);
		this.animaitonName = animationName;
	}

	@Override
	public String getAnimationName() {
		return this.animaitonName;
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
	public boolean isCurrentName(String animationName1) {
		return this.animaitonName.equals(animationName1);
	}
}
