package com.selrelio.tools;

import com.badlogic.gdx.math.MathUtils;

public class GameRandom {
	/** True with the given chance in percent. */
	public static boolean isSuccess(int rate) {
		return MathUtils.random(99) < rate;
	}
}
