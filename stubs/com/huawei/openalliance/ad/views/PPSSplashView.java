package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

/**
 * Stand-in for Huawei's splash ad view (no ad server exists here). loadAd shows the slogan, reports
 * the ad loaded, and dismisses it once the slogan time has passed.
 */
public class PPSSplashView extends FrameLayout {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdSlotParam adSlotParam;
	private AdListener listener;

	public PPSSplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdSlotParam(AdSlotParam param) {
		adSlotParam = param;
	}

	public void setSloganResId(int resId) {
		setBackgroundResource(resId);
	}

	public void setLogo(View logo) {
		if (logo != null) {
			logo.setVisibility(VISIBLE);
		}
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		final AdListener l = listener;
		if (l == null) {
			return;
		}
		if (adSlotParam == null) {
			handler.post(new Runnable() {
				public void run() {
					l.onAdFailedToLoad(-1);
				}
			});
			return;
		}
		handler.post(new Runnable() {
			public void run() {
				l.onAdLoaded();
			}
		});
		handler.postDelayed(new Runnable() {
			public void run() {
				l.onAdDismissed();
			}
		}, HiAdSplash.getInstance(getContext()).getSloganDefTime());
	}
}
