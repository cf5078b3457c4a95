package com.sg.brironor.unity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sg.brironor.unity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final String orientation = "landscape";
  public static final String AppID = "";
  public static final String AppSecret = "";
  public static final String PayID = "";
  public static final String PrivateKey = "";
  public static final String PublicKey = "";
  public static final String company = "";
  public static final String appPublicKey = "";
  public static final String MAIN_ACTIVITY = "com.selrelio.JKSX";
}
