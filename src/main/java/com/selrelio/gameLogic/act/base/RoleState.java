package com.selrelio.gameLogic.act.base;

/**
 * A state of a role, played as the named spine animation.
 */
public interface RoleState {

	String getAnimationName();

	int getId();

	boolean getLoop();

	boolean isCurrentName(String animationName);
}
