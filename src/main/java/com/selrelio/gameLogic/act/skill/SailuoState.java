/*
 * Lists this character's animation states, each binding a Spine animation name, a loop flag and an
 * id; only idle loops. SailuoAttack.setupState registers all five constants.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.selrelio.gameLogic.act.base.RoleState;

public enum SailuoState implements RoleState{
	idle("stand",true,0),
	skill1("sailuoSkill1",false,1),
	skill2("sailuoSkill2",false,2),
	skill3("sailuoSkill3",false,3),
	skill4("sailuoSkill4",false,4);
	
	/**
	 * The name() default is always overwritten, so skill2 ends with "sailuoSkill2", not "skill2".
	 */
	String animaitonName = name();
	boolean loop;
	private SailuoState(String aniName,boolean loop,int id){
		this.loop = loop;
		this.animaitonName = aniName;
		this.id = id;
		Gdx.app.debug("GDX", "GingaState state name is "+name()+" stateName is "+animaitonName);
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
		return animaitonName.equals(aniName);
	}
}
