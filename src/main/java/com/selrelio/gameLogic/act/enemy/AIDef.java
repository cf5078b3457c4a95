package com.selrelio.gameLogic.act.enemy;

/**
 * Plain behaviour: approach, attack in cycles, back off as the attack types say.
 */
public class AIDef extends AIEnemy {

	@Override
	public boolean intercept() {
		return false;
	}
}
