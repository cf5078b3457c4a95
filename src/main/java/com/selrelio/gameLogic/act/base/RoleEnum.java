package com.selrelio.gameLogic.act.base;

/**
 * Main types of roles.
 */
public enum RoleEnum {
	ALIEN, ENMEY, ATTACK
}
