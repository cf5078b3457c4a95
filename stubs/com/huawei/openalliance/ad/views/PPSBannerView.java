package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

/** Stand-in for Huawei's banner ad view: a plain, empty view that reports its ad loaded. */
public class PPSBannerView extends FrameLayout {
	private BannerAdListener listener;

	public PPSBannerView(Context context) {
		super(context);
	}

	public void setBannerRefresh(long seconds) {
	}

	public void setBannerSize(BannerSize size) {
	}

	public void setAdId(String adId) {
	}

	public void setAdListener(BannerAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		final BannerAdListener l = listener;
		if (l != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					l.onAdLoaded();
				}
			});
		}
	}
}
