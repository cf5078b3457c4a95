/*
 * Text helpers: reading a bundled UTF-8 text file by table index, reducing a string to its
 * distinct characters, and splitting paged text into pages and lines.
 */
package com.selrelio.tools;

import com.badlogic.gdx.Gdx;
import com.selrelio.pak.GameConstant;

public class LoadTxt implements GameConstant {
	public static String getTextSampling(String text) {
		// Keeps the first occurrence of each character in order, so "abca" becomes "abc"; an empty
		// string throws at charAt(0).
		if (text != null) {

			StringBuffer sb = new StringBuffer();
			sb.append(text.charAt(0));
			for (int i = 1; i < text.length(); i++) {
				char a = text.charAt(i);
				if (sb.indexOf("" + a) == -1) {
					sb.append(a);
				}
			}
			return sb.toString();
		} else {
			return null;
		}

	}

	public static String loadText(int filePatch) {
		// The index selects a file name in DATATXT_NAME inside the dataTxt folder.
		return Gdx.files.internal("dataTxt/" + DATATXT_NAME[filePatch])
				.readString("utf-8");
		
	}

	String[][] strskkk;
	int pageIndex = 0;

	public void test(String words) {
		// The text is first split into pages on %翻页%, then each page is split into lines on %分割线%.
		String[] ws = words.split("%翻页%");
		strskkk = new String[ws.length][];
		System.err.println("   翻页:" + strskkk.length);
		for (int i = 0; i < ws.length; i++) {
			strskkk[i] = ws[i].split("%分割线%");
		}

	}

}
