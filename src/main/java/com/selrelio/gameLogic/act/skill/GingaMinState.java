/*
 * Describes an animation blend as a from state, a to state and a mix time; the getters return
 * exactly what the constructor stored.
 */
package com.selrelio.gameLogic.act.skill;

import com.selrelio.gameLogic.act.base.MixState;
import com.selrelio.gameLogic.act.base.RoleState;

public enum GingaMinState implements MixState{
	

	;
	private RoleState from;
	private RoleState to;
	private float mix;
	private GingaMinState(RoleState from,RoleState to,float mix){
		this.from = from;
		this.to = to;
		this.mix = mix;

	}
	@Override
	public RoleState getFrom() {
		return from;
	}

	@Override
	public float getMix() {
		return mix;
	}

	@Override
	public RoleState getTo() {
		return to;
	}

}
