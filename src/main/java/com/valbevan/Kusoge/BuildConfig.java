package com.valbevan.Kusoge;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valbevan.Kusoge";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channel_pujia8";
  public static final int VERSION_CODE = 10000;
  public static final String VERSION_NAME = "1.0.0";
}
