package com.selrelio.gameLogic.act.enemy;

/**
 * Stubborn: holds its ground where others back off.
 */
public class AIE05 extends AIEnemy {

	@Override
	public boolean intercept() {
		return false;
	}

	@Override
	protected void back() {
		ready();
	}
}
