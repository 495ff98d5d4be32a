package com.lannotor.smt_rs_vip;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lannotor.smt_rs_vip";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "9.0.9";
  public static final int VERSION_CODE = Integer.parseInt("4009");
}
