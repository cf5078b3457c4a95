/*
 * Holds the ad slot ids, test flag, orientation and target activity name as mutable statics.
 * StartActivity.initData overwrites them by reflection, and the other activities read them
 * afterward.
 */
package com.sg.brironor.statistics;

/**
 *
 * huawei常量类
 *
 */
public final class Constants {
    public static boolean IS_TEST = false; // 正式版本需改为false

    /**
     * Stays empty until initData fills it; StartActivity.jump uses it as the class name to launch.
     */
    public static String MAIN_ACTIVITY = "";

    public static String SPLASH_ID = "337"; // 开屏广告ID

    public static String BANNER_POS_ID = "336"; // Banner广告ID

    public static String INTERSTITIAL_POS_ID = "338"; // 插屏广告ID

    public static String RWDVd_POS_ID = "353"; // 激励视频广告ID

    public static String NATIVE_POSITION_ID = "0"; // 信息流广告ID

    public static String orientation = "landscape";
}
