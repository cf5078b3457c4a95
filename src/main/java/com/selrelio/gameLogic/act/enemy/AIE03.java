package com.selrelio.gameLogic.act.enemy;

/**
 * Charger: rushes forward while its second attack plays.
 */
public class AIE03 extends AIEnemy {

	@Override
	public boolean intercept() {
		return isState(RunState.attack2);
	}

	@Override
	protected void ready() {
		super.ready();
		if (intercept()) {
			moveDir = 2.5f;
		}
	}
}
