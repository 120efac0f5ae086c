package com.jalvitia.cocosxxl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivonex.hbzz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oppo_hbzzzqb";
  public static final int VERSION_CODE = 100002;
  public static final String VERSION_NAME = "1.00.002";
}
