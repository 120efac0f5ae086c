package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn SDK's rewarded video: no network. load() answers on the main looper;
 * show() plays one whole ad at once: play start, reward, play end, closed.
 */
public class ATRewardVideoAd {
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private boolean mReady = false;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ATSDK.isInited()) {
                    mListener.onRewardedVideoAdFailed(new AdError("2001", "SDK not initialized"));
                    return;
                }
                mReady = true;
                mListener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        ATAdInfo info = new ATAdInfo(0, mPlacementId);
        mListener.onRewardedVideoAdPlayStart(info);
        // onReward always fires here; in TopOn it comes only when the reward condition is met.
        mListener.onReward(info);
        mListener.onRewardedVideoAdPlayEnd(info);
        mListener.onRewardedVideoAdClosed(info);
    }
}
