package com.selrelio.gameLogic.constant;

/**
 * How a hero is unlocked.
 */
public enum BuyType {
	free, gold, rmb
}
