/*
 * Lists this character's animation states, each binding a Spine animation name, a loop flag and an
 * id; idle loops on "stand" and skills 1 to 4 play once. MebiusAttack.setupState registers every
 * constant.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.selrelio.gameLogic.act.base.RoleState;

public enum MebiusState implements RoleState{
	idle("stand", true, 0),
	skill1("mebiusSkill1",false,1),
	skill2("mebiusSkill2",false,2),
	skill3("mebiusSkill3",false,3),
	skill4("mebiusSkill4",false,4);
	String animaitonName = name();
	boolean loop;
	private MebiusState(String aniName,boolean loop,int id){
		this.loop = loop;
		this.animaitonName = aniName;
		this.id = id;
		Gdx.app.debug("GDX", "GingaState state name is "+name()+" stateName is "+animaitonName);
	}
	private int id;
	@Override
	public int getId() {
		// The id matches the skill number, so skill3 returns 3.
		return id;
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
	public boolean isCurrentName(String aniName) {
		return animaitonName.equals(aniName);
	}
}
