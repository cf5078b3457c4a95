/*
 * Reports intercept while in attack1 or attack2, moving at 3.0 then on ready; back switches to
 * backing at -1.5 unless already backing or alienRun.
 */
package com.selrelio.gameLogic.act.enemy;

public class AIE13 extends AIEnemy {


	@Override
	public boolean intercept() {
		return isState(RunState.attack2) || isState(RunState.attack1);
	}

	@Override
	protected void ready() {
		super.ready();
		if(intercept()){
			moveDir = 3.0F;
		}
	}
	
	@Override
	protected void back() {
		if (runState==RunState.back || enemy.alienRun()) {
			return;
		}
		runState = RunState.back;
		moveDir = -1.5F;
		idle();
	}	
	
	
}
