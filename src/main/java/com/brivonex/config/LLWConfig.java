/*
 * SDKMgr looks up each named class at run time, so a misspelt name fails only when it is called.
 */
package com.brivonex.config;

/**
 * The SDK classes that SDKMgr calls, by group.
 */
public class LLWConfig {
    public static String[] Ads = {"com.brivonex.topon.ToponSDK"};
    public static String[] Accounts = {};
    public static String[] Analytics = {};
    public static String[] Others = {};
    public static String[] Markets = {};
}
