package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for the TopOn SDK's native ad loader: no network. makeAdRequest() answers on the main
 * looper, after which getNativeAd() gives the ad.
 */
public class ATNative {
    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private NativeAd mNativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    /** The stand-in's ad takes the size of its container, so the size hints are not read. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ATSDK.isInited()) {
                    mListener.onNativeAdLoadFail(new AdError("2001", "SDK not initialized"));
                    return;
                }
                // Always succeeds once initialized, whereas TopOn's loads can fail when no ad
                // fills.
                mNativeAd = new NativeAd(mPlacementId);
                mListener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }
}
