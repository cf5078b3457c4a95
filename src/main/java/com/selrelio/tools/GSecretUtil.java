package com.selrelio.tools;

/**
 * Verifies gift codes. The codes and their secret are not part of this build, so no code
 * verifies: every check answers -1.
 */
public class GSecretUtil {
	public static int checkNum(String code) {
		return -1;
	}
}
