package com.selrelio.gameLogic.act.base;

/**
 * A kind of pooled role: the class to create, its main type, sub type and pool size.
 */
public interface RoleType<T> {

	Class<T> getClassType();

	RoleEnum getMainType();

	int getPoolMaxSize();

	int getSubType();
}
