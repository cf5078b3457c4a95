package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Util {
	/** The optional asset archive the build may ship. */
	public static final String ARCHIVE = "res.zip";

	/**
	 * Unpacks the bundled asset archive, if there is one, into local storage once per version; the
	 * asset resolver then prefers those local copies. Without an archive nothing happens.
	 */
	public static void unzipToLocal(String version) {
		FileHandle zip = Gdx.files.internal(ARCHIVE);
		FileHandle mark = Gdx.files.local(".unzipped_" + version);
		if (!zip.exists() || mark.exists()) {
			return;
		}
		ZipInputStream in = new ZipInputStream(zip.read());
		try {
			for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
				if (!e.isDirectory()) {
					OutputStream out = Gdx.files.local(e.getName()).write(false);
					try {
						StreamUtils.copyStream(in, out);
						out.close();
					} finally {
						StreamUtils.closeQuietly(out);
					}
				}
			}
			mark.writeString(version, false);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(in);
		}
	}
}
