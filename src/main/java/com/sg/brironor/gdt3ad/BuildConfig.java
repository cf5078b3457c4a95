package com.sg.brironor.gdt3ad;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sg.brironor.gdt3ad";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String MAIN_ACTIVITY = "com.selrelio.JKSX";
}
