package com.selrelio.tools;

/** Debug switch: when set, actors draw their hit shapes. */
public class PolygonHit {
	public static boolean isShowRect = false;
}
