package com.huawei.agconnect.config;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Stand-in for Huawei AGConnect's services config (the SDK is not available). overlayWith reads the
 * given stream once and keeps its text as the app's config.
 */
public class AGConnectServicesConfig {
	private static final AGConnectServicesConfig INSTANCE = new AGConnectServicesConfig();
	private String overlay;

	public static AGConnectServicesConfig fromContext(Context context) {
		return INSTANCE;
	}

	public void overlayWith(LazyInputStream input) {
		try (InputStream in = input.get(input.getContext())) {
			if (in == null) {
				return;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			overlay = out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
