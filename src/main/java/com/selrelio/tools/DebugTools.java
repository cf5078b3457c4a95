package com.selrelio.tools;

/** Prints how long a stretch of work took. */
public class DebugTools {
	private static long begin;

	public static void timeBegin() {
		begin = System.currentTimeMillis();
	}

	public static void timeEnd() {
		System.out.println("DebugTools: " + (System.currentTimeMillis() - begin) + " ms");
	}
}
