package com.anythink.core.api;

import android.content.Context;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK's entry point: no network. Ads load only after init.
 */
public class ATSDK {
    private static String sAppId;

    public static void init(Context context, String appId, String appKey) {
        // Only records appId, unlike TopOn's init, which starts its SDK.
        sAppId = appId;
    }

    public static boolean isInited() {
        return sAppId != null;
    }
}
