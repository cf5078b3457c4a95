package com.selrelio.gameLogic.act.enemy;

import com.selrelio.gameLogic.act.base.MixState;
import com.selrelio.gameLogic.act.base.RoleState;

/**
 * A 0.3 second crossfade each way between idle and run. Enemy.setupState applies every entry.
 */
public enum EnemyMixState implements MixState {
	ir(EnemyState.idle, EnemyState.run, 0.3f),
	ri(EnemyState.run, EnemyState.idle, 0.3f);
	private RoleState from, to;
	private float mix;
	
	private EnemyMixState(RoleState from, RoleState to, float mix){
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
