package com.alsalia.mcr_kk_parent;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alsalia.mcr_kk_parent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "evlelia";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "1.3.15";
}
