package com.sg.brironor.huaweiad;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sg.brironor.huaweiad";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String SPLASH_ID = "j2kvcvt4p0";
  public static final String INTERSTITIAL_POS_ID = "u7m3hc4gvm";
  public static final String BANNER_POS_ID = "n8751bk67h";
  public static final String RWDVd_POS_ID = "e7hm5vx799";
  public static final String NATIVE_POSITION_ID = "y63txaom86";
  public static final String orientation = "landscape";
  public static final String MAIN_ACTIVITY = "com.selrelio.JKSX";
}
