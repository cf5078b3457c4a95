package com.huawei.openalliance.ad.inter.data;

/** Stand-in for Huawei's banner sizes. */
public class BannerSize {
	public static final BannerSize BANNER = new BannerSize();

	private BannerSize() {
	}
}
