/*
 * Holds the app's custom permission name strings as constants in a nested permission class.
 */
package com.jalvitia.cocosxxl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST = "com.brivonex.hbzz.permission.KW_SDK_BROADCAST";
    public static final String TT_PANGOLIN = "com.brivonex.hbzz.openadsdk.permission.TT_PANGOLIN";
  }
}
