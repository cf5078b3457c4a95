package com.selrelio.gameLogic.act.base;

/**
 * Crossfade time in seconds between two states.
 */
public interface MixState {

	RoleState getFrom();

	RoleState getTo();

	float getMix();
}
