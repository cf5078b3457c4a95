package com.sg.brironor.pay;

import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the maker's pay shell base class. The remote config it serves is read from the
 * plain settings file unity-config.properties beside this class.
 */
public class Unity {
	private final Properties config = new Properties();

	public Unity() {
		try (InputStream in = Unity.class.getResourceAsStream("unity-config.properties")) {
			if (in != null) {
				config.load(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Returns the configured value, or null when the key is not set. */
	public String getConfig(String key) {
		return config.getProperty(key);
	}
}
