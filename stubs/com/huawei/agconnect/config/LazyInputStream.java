package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

/** Stand-in for Huawei AGConnect's lazily opened config stream. */
public abstract class LazyInputStream {
	private final Context context;

	public LazyInputStream(Context context) {
		this.context = context;
	}

	public abstract InputStream get(Context context);

	Context getContext() {
		return context;
	}
}
