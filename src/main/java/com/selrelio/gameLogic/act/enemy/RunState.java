package com.selrelio.gameLogic.act.enemy;

public enum RunState {
	run(0),
	attack1(1),
	attack2(2),
	attack3(3),
	idle(4),
	back(5),
	up(6),
	die(7),
	out(8),
	move(9),
	show(10),
	sliding(11),
	roleAlive(12),
	hit(100),
	floating(103),
	fly(105),
	down(111),
	recede(121),
	defalut(-1);
	
	int id;
	
	private RunState(int id) {
		this.id = id;
	}
	
	/**
	 * Returns null when no state has this id. Ids are not contiguous, and -1 maps to defalut.
	 */
	public static RunState getState(int id){
		RunState result = null;
		for(RunState state:RunState.values()){
			if(state.id == id){
				result = state;
				break;
			}
		}
		return result;
	}
	public int getId() {
		return id;
	}
	public boolean isThis(int id){
		return this.id == id;
		
	}
}
