/*
 * Lists this character's animation states, each tying a Spine animation name, a loop flag and an
 * id; only idle, played as "stand", loops. GingaAttack.setupState registers every constant.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.selrelio.gameLogic.act.base.RoleState;

public enum GingaState implements RoleState{
	idle("stand", true, 0),
	skill1("gingaSkill1",false,1),
	skill2("gingaSkill2",false,2),
	skill3("gingaSkill3",false,3),
	skill4("gingaSkill4",false,4);
	String animaitonName = name();
	boolean loop;
	private GingaState(String aniName,boolean loop,int id){
		this.loop = loop;
		this.animaitonName = aniName;
		this.id = id;
		Gdx.app.debug("GDX", "GingaState state name is "+name()+" stateName is "+animaitonName+" id is "+id);
	}
	private int id;
	@Override
	public int getId() {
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
		// Compares case-sensitively against the stored animation name, so "GingaSkill1" does not
		// match skill1.
		return animaitonName.equals(aniName);
	}
}
