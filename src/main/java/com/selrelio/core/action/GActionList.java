/*
 * Turns one parsed script command, a name plus a comma-separated argument field, into a libGDX
 * temporal action. parseAction stores the split arguments in the static curOrder, and the typed
 * getters read from it by index. The getters therefore only see the arguments of the most recent
 * parseAction call.
 */
package com.selrelio.core.action;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.selrelio.core.util.GTools;

public class GActionList {

	private static String[] curOrder;
	/**
	 * Interpolation codes used by scripts: index 0 means none, 1 is linear, and 5 is pow2Out. For
	 * example, "moveTo" with "100,50,0.5,5" moves to (100,50) over 0.5 using pow2Out.
	 */
	public static Interpolation[] list = { null, Interpolation.linear, Interpolation.fade, Interpolation.pow2,
			Interpolation.pow2In, Interpolation.pow2Out, Interpolation.pow3, Interpolation.pow3In,
			Interpolation.pow3Out, Interpolation.pow4, Interpolation.pow4In, Interpolation.pow4Out, Interpolation.pow5,
			Interpolation.pow5In, Interpolation.pow5Out, Interpolation.sine, Interpolation.sineIn, Interpolation.sineOut,
			Interpolation.exp10, Interpolation.exp10In, Interpolation.exp10Out, Interpolation.exp5, Interpolation.exp5In,
			Interpolation.exp5Out, Interpolation.circle, Interpolation.circleIn, Interpolation.circleOut,
			Interpolation.elastic, Interpolation.elasticIn, Interpolation.elasticOut, Interpolation.swing,
			Interpolation.swingIn, Interpolation.swingOut, Interpolation.bounce, Interpolation.bounceIn,
			Interpolation.bounceOut };

	/**
	 * The codes are inverted: "0" gives true and "1" gives false. Any other text goes through
	 * Boolean.parseBoolean.
	 */
	static public boolean getBool(int index) {
		if (curOrder[index].equals("0")) {
			return true;
		} else if (curOrder[index].equals("1")) {
			return false;
		}
		return Boolean.parseBoolean(curOrder[index]);
	}

	/**
	 * Any non-negative number selects red, and a negative number selects white.
	 */
	static public Color getColor(int index) {
		if (Integer.parseInt(curOrder[index]) >= 0) {
			return Color.RED;
		} else {
			return Color.WHITE;
		}
	}

	static private float getFloat(int index) {
		return Float.parseFloat(curOrder[index]);
	}

	static public int getInt(int index) {
		return Integer.parseInt(curOrder[index]);
	}

	/**
	 * A negative code also gives no interpolation, the same result as index 0.
	 */
	static private Interpolation getInterpolation(int index) {
		int i = Integer.parseInt(curOrder[index]);
		if (i >= 0) {
			return list[i];
		} else {
			return null;
		}
	}

	static public String getString(int index) {
		return curOrder[index];
	}

	/**
	 * 0 is enabled, 1 is disabled and 2 is childrenOnly; a negative code falls back to disabled.
	 */
	static public Touchable getTouchable(int index) {
		Touchable[] l = { Touchable.enabled, Touchable.disabled, Touchable.childrenOnly };
		int i = Integer.parseInt(curOrder[index]);
		if (i >= 0) {
			return l[i];
		} else {
			return Touchable.disabled;
		}
	}

	public static Action parseAction(String[] remessage) {
		TemporalAction action = null;
		String actionName = remessage[0];
		// A command with no argument field leaves curOrder empty.
		curOrder = remessage.length > 1 ? GTools.splitString(remessage[1], ",") : new String[0];
		if (actionName.equals("sizeTo")) {
			action = Actions.sizeTo(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
		} else if (actionName.equals("sizeBy")) {
			action = Actions.sizeBy(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
		} else if (actionName.equals("moveTo")) {
			action = Actions.moveTo(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
		} else if (actionName.equals("moveBy")) {
			action = Actions.moveBy(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
		}
		// Names other than the four listed produce null, and callers skip such lines.
		return action;
	}
}
