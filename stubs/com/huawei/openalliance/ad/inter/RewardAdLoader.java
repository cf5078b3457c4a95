package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Huawei's reward ad loader (no ad server exists here). Each slot id gets one ad, and
 * showing it reports a video watched to the end.
 */
public class RewardAdLoader implements IRewardAdLoader {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String[] adIds;
	private RewardAdListener listener;

	public RewardAdLoader(Context context, String[] adIds) {
		this.adIds = adIds;
	}

	@Override
	public void setListener(RewardAdListener listener) {
		this.listener = listener;
	}

	@Override
	public void loadAds(int deviceType, boolean test) {
		final Map<String, List<IRewardAd>> ads = new HashMap<String, List<IRewardAd>>();
		for (String id : adIds) {
			List<IRewardAd> list = new ArrayList<IRewardAd>();
			list.add(new WatchedAd());
			ads.put(id, list);
		}
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdsLoaded(ads);
				}
			}
		});
	}

	private class WatchedAd implements IRewardAd {
		@Override
		public boolean isExpired() {
			return false;
		}

		@Override
		public boolean isValid() {
			return true;
		}

		@Override
		public void show(Context context, final IRewardAdStatusListener l) {
			handler.post(new Runnable() {
				public void run() {
					l.onAdShown();
					l.onAdCompleted();
					l.onRewarded();
					l.onAdClosed();
				}
			});
		}
	}
}
