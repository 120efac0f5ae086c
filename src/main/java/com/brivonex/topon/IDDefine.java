/*
 * ToponSDK.init passes AppID and AppKey, and onCreate preloads both rewarded-video placements and
 * the native one.
 */
package com.brivonex.topon;

/**
 * TopOn ids. Placement ids are configuration: these are placeholders.
 */
public class IDDefine {
    public static final String AppID = "topon_app_id";
    public static final String AppKey = "topon_app_key";
    public static final String VideoIDRedbag = "topon_video_redbag";
    public static final String VideoIDOther = "topon_video_other";
    public static final String NativeID = "topon_native";
}
