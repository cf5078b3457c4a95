/*
 * Lists the animation crossfades that `Alien.setupState` applies. It declares no constants, so no
 * mixes are set.
 */
package com.selrelio.gameLogic.act.alien;

import com.selrelio.gameLogic.act.base.MixState;
import com.selrelio.gameLogic.act.base.RoleState;

public enum AlienMixState implements MixState {

	;

	private RoleState from;
	private RoleState to;
	private float mix;

	AlienMixState(RoleState from, RoleState to, float mix) {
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
