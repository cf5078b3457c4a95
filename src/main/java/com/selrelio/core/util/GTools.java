package com.selrelio.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.JsonValue;

import java.util.regex.Pattern;

public class GTools {
	/** A colour from its RGBA8888 value, e.g. 0xfdff57ff. */
	public static Color getColor(int rgba8888) {
		return new Color(rgba8888);
	}

	/** The parts of text between separators, or null for null or empty text. */
	public static String[] splitString(String text, String separator) {
		if (text == null || text.length() == 0) {
			return null;
		}
		return text.split(Pattern.quote(separator));
	}

	/** The strings of a JSON array, or of a single JSON value. */
	public static String[] jsonValueToStringArray(JsonValue value) {
		if (value == null) {
			return new String[0];
		}
		if (!value.isArray()) {
			return new String[]{value.asString()};
		}
		return value.asStringArray();
	}
}
