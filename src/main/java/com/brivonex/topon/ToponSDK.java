/*
 * Forwards SDKMgr's reflective calls to the ToponVideo and ToponNative singletons, which is why
 * every method is static. The preloads in onCreate assume ATSDK.init has already run through init.
 * onCreate also keeps the activity that showVideo later hands to ToponVideo, so a show before
 * onCreate passes null.
 */
package com.brivonex.topon;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.brivonex.commonlib.LLWApi;
import com.brivonex.utils.AppUtils;

/**
 * The TopOn Ads class listed in LLWConfig. SDKMgr reaches its static methods by LLWReflection.
 */
public class ToponSDK {
    /**
     * Static, so it keeps the last onCreate's activity until the next onCreate replaces it.
     */
    private static Activity mActivity;

    public static void init(Context context) {
        ATSDK.init(context, IDDefine.AppID, IDDefine.AppKey);
    }

    /**
     * Keeps the activity and preloads both rewarded-video slots and the native ad.
     */
    public static void onCreate(Activity activity) {
        mActivity = activity;
        ToponVideo.getInstance().loadVideo(activity, IDDefine.VideoIDRedbag);
        ToponVideo.getInstance().loadVideo(activity, IDDefine.VideoIDOther);
        ToponNative.getInstance().loadNative(activity, IDDefine.NativeID);
    }

    public static void showVideo(LLWApi.LLWCallback callback, String positionID) {
        ToponVideo.getInstance().showVideo(mActivity, positionID, callback);
    }

    public static void showNative(LLWApi.LLWCallback callback, ViewGroup layer, String positionID) {
        ToponNative.getInstance().showNative(layer, positionID);
    }

    public static void hideNative() {
        ToponNative.getInstance().hideNative();
    }

    public static void alertUserAgreement(Activity activity) {
        AppUtils.getInstance().alertUserAgreement(activity);
    }
}
