/*
 * Loads reward video ads for the slot in Constants.RWDVd_POS_ID and binds the first returned ad to
 * a button. A click shows the ad, and a status listener tracks whether the reward was granted.
 * onCreate loads once immediately and once more 5000 ms later through a Timer, and onDestroy
 * cancels that Timer. Each load builds a new loader and rebinds the button, so the button ends up
 * showing the ad from the most recent successful load.
 */
package com.sg.brironor.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RewardActivity extends Activity {
    private static final String TAG = "MainActivity";

    private RewardAdLoader rewardAdLoader;
    private Button showRewardAdBtn;
    /**
     * Reset to false on each click and set only by onRewarded, so each showing is judged on its
     * own reward callback.
     */
    private boolean rewarded;
    private Timer timer;

    /**
     * 添加激励广告的视图
     */
    private void addRewardAdView(List<IRewardAd> rewardAdList) {

        // A null or empty list returns before the button is touched, so the button keeps whatever
        // state the layout or an earlier load gave it.
        if (null == rewardAdList || rewardAdList.isEmpty()) {
            showTest("addRewardAdView, rewardAdList is empty");
            return;
        }
        showTest("addRewardAdView, ad.id:" + AdIds.rewardAdId + ", ad.size:" + (null != rewardAdList ? rewardAdList.size() : 0));

        // Only the first ad of the list is used; any further ads are ignored.
        final IRewardAd rewardAd = rewardAdList.get(0);

        if (rewardAd != null) {
            rewardAd.isValid();//可调用该接口判断广告是否有效
            // A later successful load replaces this click listener, so the button always shows the
            // newest ad.
            showRewardAdBtn.setEnabled(true);
            showRewardAdBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    /**注意！！！一定要在响应控件的点击事件中进行展示，否则会影响计费**/
                    rewarded = false;
                    // Shown with the clicked view's context, from inside the click handler as the
                    // note above requires.
                    rewardAd.show(view.getContext(), new IRewardAdStatusListener() {

                        @Override
                        public void onAdClicked() {
                            showTest("onAdClicked");
                        }

                        @Override
                        public void onAdClosed() {
                            showTest("onAdClosed");
                            if (!rewarded) {
                                Toast.makeText(RewardActivity.this, "激励广告任务未完成，不发放奖励", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onAdCompleted() {
                            showTest("onAdCompleted");
                        }

                        @Override
                        public void onAdError(int i, int i1) {
                            showTest("onAdError:" + i + "   " + i1);
                        }

                        @Override
                        public void onAdShown() {
                            showTest("onAdShown");
                        }

                        @Override
                        public void onRewarded() {
                            // Rewards belong only here. onAdClosed reports the task as not
                            // completed only when no reward was granted.
                            rewarded = true;
                            showTest("onRewarded");
                            // 执行发放奖励的操作
                            Toast.makeText(RewardActivity.this, "激励广告任务完成，发放奖励", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            });
        }
    }

    /**
     * 检查广告Map是否有效
     */
    @SuppressLint("NewApi")
    private boolean checkAdMap(Map adMap) {
        // Rejects results that arrive after the activity is finishing or destroyed, for example
        // from the delayed reload, so no toasts or button changes happen then.
        if (isDestroyed() || isFinishing()) {
            showTest("checkAdMap failed, activity.isDestoryed:" + isDestroyed() + ", activity.isFinishing:" + isFinishing());
            return false;
        }

        if (null == adMap || adMap.isEmpty()) {
            // The logged size reads 0 for an empty map and null for a null map, which tells the
            // two failure cases apart.
            Log.e(TAG, "checkAdMap failed, ad.size:" + (adMap != null ? 0 : null));
            return false;
        }

        return true;
    }

    private void loadAd() {
        HiAd.getInstance(this).enableUserInfo(true);
        // A fresh loader for the single reward slot replaces the field on every call; the second
        // load drops the reference to the first loader.
        rewardAdLoader = new RewardAdLoader(this, new String[]{Constants.RWDVd_POS_ID});
        rewardAdLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                //广告请求失败
                Toast.makeText(RewardActivity.this, "获取激励广告失败，错误码:" + errorCode, Toast.LENGTH_SHORT).show();
                showTest("RewardAdListener.onAdFailed, errorCode:" + errorCode);
            }

            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> adMap) {
                if (checkAdMap(adMap)) {
                    // The result is looked up by the slot id it was loaded with. A missing key gives
                    // null, which addRewardAdView treats as empty.
                    addRewardAdView(adMap.get(Constants.RWDVd_POS_ID));
                } else {
                    showTest("RewardAdListener.onAdsLoaded, ad.size:" + (null != adMap ? adMap.size() : null));
                    Toast.makeText(RewardActivity.this, "获取广告失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Results come back only through the listener set above. The toast below shows at once,
        // before any result arrives.
        rewardAdLoader.loadAds(4,Constants.IS_TEST);
        Toast.makeText(this, "开始获取广告", Toast.LENGTH_SHORT).show();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the show_reward_ad button, because addRewardAdView later enables
        // it and sets its click listener.
        setContentView(com.sg.brironor.huaweiad.R.layout.activity_reward);
        showRewardAdBtn = (Button) findViewById(com.sg.brironor.huaweiad.R.id.show_reward_ad);
        loadAd();

        // A second load runs once, 5000 ms later; the Timer hands it to the UI thread, which its
        // toasts need. Its new loader replaces the one from the first call.
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                });
            }
        },5000);

    }

    @Override
    protected void onDestroy() {
        // Stops the delayed reload if it has not fired yet, so loadAd does not run against a
        // closing activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * An instance logger with its own prefix, so reward logs can be told apart from the splash
     * logs.
     */
    public void showTest(String a) {
        System.err.println("huaweiad:" + a);
    }
}
