package com.sg.brironor.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.IRewardAdLoader;
import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.sg.brironor.pay.UnityADAdapter;
import com.sg.brironor.pay.UnityAdCallback;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Wraps the Huawei HiAd SDK behind the UnityADAdapter interface.
 */
public class huaweiad extends UnityADAdapter {
    Map<String, List<IRewardAd>> adMap_pre;
    FrameLayout.LayoutParams bannerlayoutParams;

    private UnityAdCallback nativeCallback;
    private UnityAdCallback intervalCallback;
    private UnityAdCallback rewCallback;
    private Handler handler;
    int screenWidth;
    int screenHeight;
    long lastTime;
    String appId = "111";
    String adSlotId = "222";
    String CHANNEL = "333";
    private Activity activity;
    PPSBannerView bannerView;
    private IRewardAdLoader adLoader;
    private FrameLayout nativeAdContainer;
    private InterstitialAd interstitialAd;
    FrameLayout root = null;

    @Override
    public void initAd(Object act) {
        // 初始化
        activity = (Activity) act;
        // Builds the handler and the banner root first, then preloads reward videos so the first
        // video request can be served.
        init(activity);
        prepareVedio(rewCallback);
    }

    @Override
    public void ApplicationInitAd(Object app) {
        HiAd.getInstance((Application)app).initLog(true, Log.INFO);//true: 广告SDK调试阶段用于查看日志，发布阶段要disable log:false
        showTest("ApplicationInitAd");
    }

    @Override
    public void destroyAd() {
        destroy();
    }

    int adtime;// 循环周期
    boolean isAdcomplete;
    boolean isClick;
    boolean isonAdLoadedcomplete;
    
    @Override
    public void showAd(final int adtype, final Map<String, Object> params, final UnityAdCallback callback) {
        // Every ad request is moved onto the UI thread because the SDK creates and attaches views.
        // UnityAd calls this from its Timer thread as well.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch(adtype) {
                case 0: // banner
                    showBanner((ViewGroup) params.get("container"));
                    break;
                case 1: // interstitial
                    showInterstitialAdTest(callback);
                    break;
                case 2: // video
                	rewCallback = callback;
                    showVideoAd(callback);
                    break;
                case 3: // native
                    // The "rect" parameter must hold at least four floats (x, y, width, height).
                    float[] rect = (float[]) params.get("rect");
                    showNaiveAd(rect[0], rect[1], rect[2], rect[3], false, 0, callback);
                    break;
                default:
                    break;
                }
            }
        });
    }

    @Override
    public void dismissAd(final int adType) {
        // Requires initAd to have run, because the handler is created in init.
        handler.post(new Runnable() {
            public void run() {
                try {
                    switch (adType) {
                    case 0: // banner
                        // The null check makes repeated banner dismissal a no-op.
                        if (bannerView != null) {
                        	root.removeView(bannerView);
                            showTest("dismissAd BANNER");
                            bannerView = null;
                        }
                        break;
                    default:
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public long getAdcurrentTimeMillis() {
        // Returns the time of the last interstitial load request, or 0 before any. UnityAd spaces
        // interstitials with it.
        return lastTime;
    }

    @Override
    public String getAdName() {
        return "huawei";
    }

    @SuppressWarnings("unused")
    private void PrintLogMsg(String msg) {
    	showTest(msg);
    }

    
    private void init(Context appContext) {
        handler = new Handler(Looper.getMainLooper());
        this.initBanner();

    }

    private void initBanner() {
    	showTest("initBanner");
    	root = (FrameLayout) activity.getWindow().getDecorView();
    }

    private void showBanner(ViewGroup container) {
    	
    	showTest("showBanner");
        // Each call builds a new banner view. The previous one is emptied and its reference
        // dropped.
        if(bannerView != null) {
            bannerView.removeAllViews();
            if (root != null) {
                root.removeView(bannerView);
            }
            bannerView = null;
        }
        bannerView = new PPSBannerView(activity);
        bannerView.setLayoutParams(getLayoutParams());
        
        // root is null until initBanner has run; in that case the banner is never attached.
        if (root != null && bannerView != null) {
			root.addView(bannerView);
		}
        
        // 允许自动刷新广告 刷新间隔为60秒
        bannerView.setBannerRefresh(60);
        bannerView.setBannerSize(BannerSize.BANNER);
        bannerView.setAdId(Constants.BANNER_POS_ID);
        bannerView.setAdListener(new BannerAdListener() {
            @Override
            public void onAdClosed() {
                // 广告关闭时调用
            	showTest("onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // 广告加载失败时调用
            	showTest("onAdFailedToLoad:"+errorCode);
            }

            @Override
            public void onAdLoaded() {
                // 广告加载成功时调用
                showTest("onAdLoaded");
            }
        });
        showTest("bannerView.loadAd");
        bannerView.loadAd();
    }

	private void showInterstitialAd(UnityAdCallback callback) {
    	showTest("showInterstitialAd:"+Constants.NATIVE_POSITION_ID);
    	nativeAdContainer = new FrameLayout(activity);
        FrameLayout frm = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = getLayoutParamsInterstitial();
        frm.addView(nativeAdContainer, layoutParams);
    }

    
    /**
     * A new interstitial is created and loaded on every request. It is shown from onAdLoaded, so
     * the load time adds to the display delay.
     */
    private void showInterstitialAdTest(final UnityAdCallback callback) {
    	HiAd.getInstance(activity).enableUserInfo(true);
    	showTest("showInterstitialAdTest");
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(Constants.INTERSTITIAL_POS_ID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                // 插屏广告加载失败时触发，errorCode见错误码表
            	showTest("InterstitialAd onAdFailed:"+errorCode);
                callback.failed(""+errorCode);
            }

            @Override
            public void onAdLoaded() {
                // 插屏广告加载成功时调用
            	showTest("interstitialAd onAdLoaded");
            	showTest("interstitialAd isLoaded:"+interstitialAd.isLoaded());
                // Shows only a fully loaded ad. An ad that reports loaded but is not ready is
                // silently skipped.
                if(interstitialAd!=null&&interstitialAd.isLoaded()){
                	showTest("interstitialAd show");
                	interstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                // 插屏广告关闭时触发
            	showTest("interstitialAd onAdClosed");
                callback.close();
            }

        });
        interstitialAd.loadAd();
        // Stamped when loading starts, even if the load later fails, so a failed attempt still
        // blocks the next one for jiangeTime.
        lastTime = System.currentTimeMillis();
    }

    private void showNaiveAd(float x, float y, float width, float height, boolean upicon, int adsize, UnityAdCallback callback) {
        this.nativeCallback = callback;
        
    }
    
    private void next(){
    	Intent intent = new Intent();
        intent.setClassName(activity, "com.sg.brironor.statistics.RewardActivity");
        activity.startActivity(intent);
    }
    
    /**
     * With no preloaded videos yet, the request does nothing and the callback is never invoked.
     */
    protected void showVideoAd(UnityAdCallback callback) {
        if (adMap_pre != null) {
            addRewardAdView(adMap_pre.get(Constants.RWDVd_POS_ID), callback);
        }
    }
    
    private void destroy() {

    }

    /**
     * adMap_pre is replaced only by a non-empty result, so a failed or empty reload keeps the
     * previous ads.
     */
    protected void prepareVedio(final UnityAdCallback callback) {
    	adLoader = new RewardAdLoader(activity, new String[]{Constants.RWDVd_POS_ID});
        adLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> adMap) {
                if (checkAdMap(adMap)) {
                    adMap_pre = adMap;
                } else {
                    showTest("RewardAdListener.onAdsLoaded, ad.size:" + (adMap != null ? adMap.size() : null));
                }
            }
            @Override
            public void onAdFailed(int errorCode) {
                showTest("RewardAdLoader onAdFailed:" + errorCode);
            }
        });
        adLoader.loadAds(4, Constants.IS_TEST);
    }
    
    private boolean checkAdMap(Map adMap) {
        return adMap != null && !adMap.isEmpty();
    }
    
    private void addRewardAdView(List<IRewardAd> rewardAdList, final UnityAdCallback callback) {
        if (rewardAdList == null || rewardAdList.isEmpty()) {
        	showTest("addRewardAdView, rewardAdList is empty");
            return;
        }
        showTest("addRewardAdView, ad.id:" + AdIds.rewardAdId + ", ad.size:" + (rewardAdList != null ? rewardAdList.size() : 0));
        // The first ad in the list is taken out of it and shown.
        IRewardAd ad = rewardAdList.remove(0);
        if (ad == null) {
            return;
        }
        // An expired ad returns without notifying the callback. The caller gets no result.
        if (ad.isExpired()) {
            return;
        }
        if (!ad.isValid()) {
            return;
        }
            isClick = false;
                ad.show(activity, new IRewardAdStatusListener() {
                    @Override
                    public void onAdShown() {
                        showTest("onAdShown");
                    }

                    @Override
                    public void onAdError(int errorCode, int innerCode) {
                        showTest("onAdError:"+errorCode+"   "+innerCode);
                        callback.failed(errorCode+" "+innerCode);
                    }

                    @Override
                    public void onAdClosed() {
                         showTest("onAdClosed2222");
                         // isClick is set only by onRewarded. Closing without a reward reports
                         // failed, and a rewarded close reports click.
                         if (isClick == false) {
                        	 callback.failed("onAdClosed");
						}else{
							callback.click();
						}
                         // Reloads after every close, so the next request finds a fresh ad rather
                         // than the one just shown.
                         prepareVedio(callback);
                    }

                    @Override
                    public void onRewarded() {
                         showTest("onRewarded");
                         isClick=true;
                    }

					@Override
					public void onAdCompleted() {
						showTest("onAdCompleted");
					}

					@Override
					public void onAdClicked() {
						showTest("onAdClicked");
					}
                });
    }
    
    public void showTest(String message) {
		System.err.println("huaweiad:" + message );
	}
    
  //获取navigation bar高度
    public static int getNavigationBarHeight(Context  context)
    {
     int result=0;
     int resourceId=context.getResources().getIdentifier("navigation_bar_height","dimen", "android");
  
     // getIdentifier returns 0 when the resource is missing, and the height is then 0.
     if(resourceId>0)
     {
      result = context.getResources().getDimensionPixelSize(resourceId);
     }
     return result;
   }
    
    //读取配制文件包名
  	public static String getBuildConfig(String packageName, String name) {
  		// Any lookup or cast failure yields null, including a missing BuildConfig class or field.
  		try {
  			Class<?> aClass = Class.forName(packageName + ".BuildConfig");
  			Field field = aClass.getField(name);
  			Object object = field.get(null);
  			return (String) object;
  		} catch (Exception e) {
  		}
  		return null;
  		}
    
    //获取居中位置的布局位置参数
  	public static FrameLayout.LayoutParams getLayoutParamsInterstitial() {
          FrameLayout.LayoutParams k = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.WRAP_CONTENT);
          k.gravity = Gravity.CENTER_VERTICAL;
          return k;
      }
  	
  	@SuppressLint("NewApi")
	public FrameLayout.LayoutParams getLayoutParams() {
		// 横竖屏状态获取
		Rect rect = new Rect();
		activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
		int left = rect.left;
		int top = rect.top;
		// right and bottom are used as the size, which assumes the display rect starts at 0,0.
		screenWidth = rect.right;
		screenHeight = rect.bottom;
		boolean isLandscape = Constants.orientation
				.equals("landscape");
		FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(screenWidth,
				screenHeight);
		videoLayoutParams.gravity = Gravity.TOP;

		// In landscape the banner is half the screen width, centred by quarter-width side margins.
		// On 1920 px that is a 960 px banner with 480 px on each side.
		videoLayoutParams.width = isLandscape ? screenWidth / 2
				: screenWidth;
		videoLayoutParams.height = dp2px(activity, 54);
		// The top margin puts the 54 dp strip at the bottom even though gravity is TOP. At density
		// 3, 54 dp is 162 px, so on a 1080 px high screen the top margin is 918.
		if (isLandscape) {
			videoLayoutParams.setMargins(screenWidth / 4, screenHeight
					- dp2px(activity, 54), screenWidth / 4,
					dp2px(activity, 54));
		} else {
			videoLayoutParams.setMargins(0, screenHeight - dp2px(activity,54),0, dp2px(activity, 54));
		}
		showTest("w:"+screenWidth+"    "+screenHeight);
		showTest("dp2px:"+dp2px(activity, 54));
		return videoLayoutParams;
	}
  	
  	/**
  	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
  	 */
  	private int dp2px(Context context, float dpValue) {
  		final float scale = context.getResources().getDisplayMetrics().density;
  		// Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 54 dp gives
  		// 148.5 + 0.5, which is 149 px.
  		return (int) (dpValue * scale + 0.5f);
  	}

    public void onLevelStart() {

    }

	
}
