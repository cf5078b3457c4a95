/*
 * Opens a file from the application's internal assets as an input stream; the caller must close
 * it.
 */
package com.selrelio.tools;

import com.badlogic.gdx.Gdx;
import com.selrelio.pak.PAK_ASSETS;

import java.io.InputStream;

public class GameDataInputStream implements PAK_ASSETS {

	public static InputStream loadFile(String filePatch) {
		return Gdx.files.internal(filePatch).read();
	}
}
