package com.selrelio.gameLogic.constant;

/**
 * Image ids of the game's characters.
 */
public final class UnitResIds {

	/**
	 * Name image of a character: heroes 0..4, 5 is the guide.
	 */
	public static int getAlienNameResId(int id) {
		return A.getAlienNameResId(id);
	}
}
