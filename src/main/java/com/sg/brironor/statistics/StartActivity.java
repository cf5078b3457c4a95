/*
 * Shows the splash ad and then forwards to the activity named in Constants.MAIN_ACTIVITY. onCreate
 * makes the window fullscreen, binds the splash service and calls loadAd. If the protocol was not
 * accepted, loadAd opens ProtocolActivity and finishes. Otherwise it loads the ids through
 * initData and requests a splash for SPLASH_ID. An unavailable ad, a load failure, a dismissal,
 * multi-window mode or a restart all end in jump. The hasPaused flag makes jump act at most once,
 * and it also blocks jump while the activity is stopped.
 */
package com.sg.brironor.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.hms.ads.ExSplashServiceConnection;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.sg.brironor.statistics.util.PermissionUtil;
import com.sg.brironor.statistics.util.ProtocolActivity;
import com.sg.brironor.statistics.util.SharedInfoService;
import com.sg.brironor.statistics.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏页
 *
 *
 */

public class StartActivity extends Activity {
    private static final String TAG = "SplashActivity";
    // 广告超时消息：窗口有焦点时仅打印提示
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        // Returning false lets the Handler fall through to its own handleMessage, which adds
        // nothing here.
        @Override
        public boolean handleMessage(Message message) {
            // The timeout only logs, and only while the window has focus; it never calls jump, so
            // leaving relies on the ad callbacks.
            if (StartActivity.this.hasWindowFocus()) {
                showTip("4444444444444444");
            }
            return false;
        }
    });
    /**
     * Delay in milliseconds between starting the splash view's request and the timeout message.
     */
    private static final int AD_TIMEOUT = 10000;

    private static final int MSG_AD_TIMEOUT = 1001;

    public static final String SPLASH_ADID = "5b6763399bf311e6af7500163e291137";

    /**
     * Static, so once true it holds for the rest of the process, and loadAd then skips the
     * permission and stored-agreement checks.
     */
    public static boolean isProtocolSure = false;// 是否点击了同意用户协议

    private int deviceType = 4;

    Activity activity;

    /**
     * 1 for portrait and 0 for landscape, set in loadAd from UiHelper.isLandscape before it goes
     * into the slot request.
     */
    private int orientation = 1;

    // 默认slogan
    private int defaultSlogan = com.sg.brironor.huaweiad.R.drawable.default_slogan;

    /**
     * Serves as both a stopped flag and a latch: jump sets it so that later calls do nothing.
     */
    private boolean hasPaused = false;

    private void showTip(String info) {
        System.err.println("huaweiad:" + info);
    }


    @SuppressLint("NewApi")
    private boolean isMultiWin() {
        boolean winMod = false;
        // isInMultiWindowMode exists only from API 24; on older versions the result stays false.
        if (Build.VERSION.SDK_INT >= 24) {
            winMod = isInMultiWindowMode();
        }
        return winMod;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        showTip("onConfigurationChanged");

        // A configuration change leaves the splash only in multi-window mode; ordinary rotation or
        // resize keeps the ad on screen.
        if (!isMultiWin()) {
            return;
        }
        showTip("2222222");
        jump();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        // Locks the current orientation so the splash is not rebuilt by rotation during the ad.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // 全屏(无标题栏和状态栏)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // 当API >= 19的时候展示全面屏沉浸广告
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Binds the splash service before the ad request in loadAd starts.
        ExSplashServiceConnection connection = new ExSplashServiceConnection(activity);
        connection.bindService(activity);
        loadAd();
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        // Coming back after onStop clears the latch so jump can run, then leaves at once instead
        // of showing the ad again.
        hasPaused = false;
        showTip("3333333333333");
        jump();
    }

    @Override
    protected void onStop() {
        // Drops the pending timeout so it cannot fire while the activity is stopped.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // While this flag is true, a dismiss or failure callback that arrives in the background
        // does not start the next activity; onRestart clears it and jumps.
        hasPaused = true;
        super.onStop();
    }

    private void jump() {
        showTip("Constants.MAIN_ACTIVITY::"+Constants.MAIN_ACTIVITY);
        showTip("hasPaused::"+hasPaused);
        // The first caller sets the flag, so later callers do nothing, and the next activity
        // starts only once. For example, onAdDismissed arriving after onAdFailedToLoad has already
        // jumped is ignored.
        if (!hasPaused) {
            hasPaused = true;
            Log.d(TAG, "jump into application");
            Intent intent = new Intent();
            intent.setClassName(this, Constants.MAIN_ACTIVITY);
            startActivity(intent);
            finish();
        }
    }


    private void loadAd() {
        Log.d(TAG, "loadAd");

        showTip("start loadad");
        SharedInfoService services = SharedInfoService.getInstance(activity);

        showTip("getAction:" + getIntent().getAction());
        showTip("getIsAgreeProtocol:" + services.getIsAgreeProtocol());
        boolean isEnableUserInfo = HiAd.getInstance(this).isEnableUserInfo();
        showTip("isEnableUserInfo:" + isEnableUserInfo);

        // && binds tighter than ||, so this reads as isProtocolSure OR (all PERMISSIONS verified
        // AND agreement stored).
        if (isProtocolSure ||
                PermissionUtil.verifyPermissions(this, PermissionUtil.PERMISSIONS) && services.getIsAgreeProtocol()) {


            // Must run before the slot id is read below, so that SPLASH_ID comes from the config
            // class when it has one.
            initData();

            setContentView(com.sg.brironor.huaweiad.R.layout.activity_splash);

            showTip("isMultiWin:" + isMultiWin());
            // In multi-window mode no splash is requested; it forwards straight away.
            if (isMultiWin()) {
                showTip("555555");
                jump();
                return;
            }

            HiAd.getInstance(this).enableUserInfo(true);
            HiAd.getInstance(this).initLog(true, 4);
            // A landscape screen gives 0, so a landscape game sends orientation 0 to the slot
            // parameters.
            orientation = !UiHelper.isLandscape(this) ? 1 : 0;

            //设置广告id
            List<String> adIds = new ArrayList<String>(1);
            adIds.add(Constants.SPLASH_ID);

            // 第一步：创建开屏请求，设置广告ID
            AdSlotParam.Builder adSlotParamBuilder = new AdSlotParam.Builder();
            adSlotParamBuilder.setAdIds(adIds).setTest(Constants.IS_TEST).setDeviceType(deviceType).setOrientation(orientation);

            HiAdSplash.getInstance(this).setSloganDefTime(2000);


            // One built parameter is used for the availability check, and a second build of the
            // same builder is given to the view.
            if (HiAdSplash.getInstance(this).isAvailable(adSlotParamBuilder.build())) { // 第二步：判断开屏是否有效

                // The splash layout must contain splash_ad_view and logo, because these casts and
                // calls depend on them.
                PPSSplashView ppsSplashView = (PPSSplashView) findViewById(com.sg.brironor.huaweiad.R.id.splash_ad_view);//获取开屏View对象
                ppsSplashView.setAdSlotParam(adSlotParamBuilder.build());//设置广告请求参数
                ppsSplashView.setSloganResId(defaultSlogan);//设置slogan
                ppsSplashView.setLogo(findViewById(com.sg.brironor.huaweiad.R.id.logo));//设置LOGO视图
                ppsSplashView.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {//当开屏广告请求成功时触发
                        showTip("onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {//广告加载失败时触发
                        showTip("onAdFailedToLoad:" + i);
                        jump();
                    }

                    @Override
                    public void onAdDismissed()//广告显示结束时触发
                    {
                        showTip("onAdDismissed");
                        jump();
                    }
                });
                ppsSplashView.loadAd();//加载广告，即开始广告请求、展现

                // Clears any earlier timeout before scheduling a new one, so at most one is
                // pending.
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
            } else {
                showTip("11111111111");
                jump();
                // 第三步：验证无效时，执行跳转
            }
        } else {
            showTip("弹出用户协议");
            // Without agreement the protocol screen takes over and this activity finishes.
            startActivity(new Intent(this, ProtocolActivity.class));
            finish();
        }
    }

    /**
     * Builds wrap-content FrameLayout parameters pinned to the top.
     */
    public FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        return layoutParams;
    }

    /**
     * Every value is read by reflection from com.sg.brironor.huaweiad.BuildConfig. The first missing
     * field throws and skips all later assignments. Because MAIN_ACTIVITY comes last, it then
     * stays empty, and the other skipped fields keep their defaults.
     */
    public void initData(){
        showTip("init data");
        try {
            Constants.SPLASH_ID = (String)(Class.forName("com.sg.brironor.huaweiad.BuildConfig").getField("SPLASH_ID").get(null));
            Constants.INTERSTITIAL_POS_ID = (String)(Class.forName("com.sg.brironor.huaweiad.BuildConfig").getField("INTERSTITIAL_POS_ID").get(null));
            Constants.BANNER_POS_ID = (String)(Class.forName("com.sg.brironor.huaweiad.BuildConfig").getField("BANNER_POS_ID").get(null));
            Constants.RWDVd_POS_ID = (String)(Class.forName("com.sg.brironor.huaweiad.BuildConfig").getField("RWDVd_POS_ID").get(null));
            Constants.NATIVE_POSITION_ID = (String)(Class.forName("com.sg.brironor.huaweiad.BuildConfig").getField("NATIVE_POSITION_ID").get(null));
            Constants.orientation = (String)(Class.forName("com.sg.brironor.huaweiad.BuildConfig").getField("orientation").get(null));
            Constants.MAIN_ACTIVITY = (String)(Class.forName("com.sg.brironor.huaweiad.BuildConfig").getField("MAIN_ACTIVITY").get(null));


            showTip("SPLASH_ID:" + Constants.SPLASH_ID +
                    "  INTERSTITIAL_POS_ID:" + Constants.INTERSTITIAL_POS_ID +
                    "  BANNER_POS_ID:" + Constants.BANNER_POS_ID +
                    "  RWDVd_POS_ID:" + Constants.RWDVd_POS_ID +
                    " NATIVE_POSITION_ID:" + Constants.NATIVE_POSITION_ID
            );
        }catch(Exception e) {
            // The failure is only printed, and loadAd then continues with whatever values the
            // Constants fields hold at that point.
            e.printStackTrace();
        }

    }
}
