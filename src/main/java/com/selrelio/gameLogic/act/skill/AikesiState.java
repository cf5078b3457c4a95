/*
 * Lists this hero's animation states, each tying an animation name, a loop flag and the id under
 * which Attack stores it; ids 0 to 4 match getIdel through getSkill4, and only idle loops.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.selrelio.gameLogic.act.base.RoleState;

public enum AikesiState implements RoleState {
	//技能
	idle("stand", true,0), // 站立
	skill1("stand", false,1), // 攻击1
	skill2("stand", false,2), // 攻击2
	skill3("stand", false,3), // 攻击3
	skill4("XSkill4", false,4); // 攻击4
	
	

	/**
	 * Starts as the constant's name, but the constructor always overwrites it.
	 */
	String animaitonName = this.name();
	boolean loop;
	private int id;

	AikesiState(String stateName, boolean loop,int id) {
		this.loop = loop;
		this.animaitonName = stateName;
		this.id=id;
		Gdx.app.debug("GDX", "DijiaState state name is " + this.name()
				+ " stateName is " + animaitonName + " id is " + this.id);
	}

	@Override
	public String getAnimationName() {
		return animaitonName;
	}

	@Override
	public boolean getLoop() {
		return loop;
	}

	@Override
	public boolean isCurrentName(String name) {
		return animaitonName.equals(name);
	}

	@Override
	public int getId() {
		return id;
	}

}
