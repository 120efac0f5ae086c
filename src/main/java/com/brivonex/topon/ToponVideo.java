/*
 * Loads and plays rewarded videos and turns each playback into a result for the caller's
 * LLWCallback. loadVideo creates and loads the slot that matches the ID. showVideo stores the
 * callback and ID, then plays the ad if it is ready, or shows a toast and reloads it. During
 * playback, play start clears mAdRewarded, onReward sets it and a click sets isAdClick. The close
 * callback reloads the slot for the last shown ID and reports the result through the stored
 * callback.
 */
package com.brivonex.topon;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.brivonex.commonlib.LLWApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages two rewarded-video slots. IDDefine.VideoIDRedbag uses mRewardVideoAd, and every other ID
 * uses mRewardVideoAdOther.
 */
public class ToponVideo implements ATRewardVideoListener {
    private static ToponVideo _instance = null;

    public static ToponVideo getInstance() {
        if (_instance == null) {
            _instance = new ToponVideo();
        }

        return _instance;
    }

    private ATRewardVideoAd mRewardVideoAd;
    private ATRewardVideoAd mRewardVideoAdOther;
    /**
     * Cleared at each play start and set only by onReward, so a reward from an earlier playback
     * never counts for the current one.
     */
    private boolean mAdRewarded = false;
    private LLWApi.LLWCallback mCallback;
    private String mAdid;
    private Activity mActivity;
    /**
     * Starts at 1 and is set to 2 on the first play start, so "event_1" is sent once for the life
     * of this singleton.
     */
    private int first = 1;
    /**
     * Set to 1 by a click during playback and reported to the callback on close.
     */
    private int isAdClick = 0;
    JSONObject json;

    /**
     * Each call replaces the slot's ATRewardVideoAd with a new one that uses this object as its
     * listener. The activity is kept for the toast shown on close.
     */
    public void loadVideo(Activity activity, String adid) {

        mAdid = adid;
        mActivity = activity;

        if (adid.equals(IDDefine.VideoIDRedbag)) {
            mRewardVideoAd = new ATRewardVideoAd(activity, adid);
            mRewardVideoAd.setAdListener(this);
            mRewardVideoAd.load();

        } else {
            mRewardVideoAdOther = new ATRewardVideoAd(activity, adid);
            mRewardVideoAdOther.setAdListener(this);
            mRewardVideoAdOther.load();
        }
    }

    /**
     * loadVideo must already have run for the same slot, or the slot field is null. mAdid is
     * overwritten here, so the close callback reloads the slot that was actually shown.
     */
    public void showVideo(Activity activity, String adid, LLWApi.LLWCallback callback) {
        mCallback = callback;
        mAdid = adid;

        if (adid.equals(IDDefine.VideoIDRedbag)) {
            if (mRewardVideoAd.isAdReady()) {

                mRewardVideoAd.show(activity);
            } else {
                // When no ad is ready, the user gets a short toast and a load starts. The callback
                // is not invoked on this path, and it stays stored until a later close.
                Toast.makeText(activity, "广告正在准备中", Toast.LENGTH_SHORT).show();
                mRewardVideoAd.load();
            }
        } else {
            if (mRewardVideoAdOther.isAdReady()) {

                mRewardVideoAdOther.show(activity);
            } else {
                Toast.makeText(activity, "广告正在准备中", Toast.LENGTH_SHORT).show();
                mRewardVideoAdOther.load();
            }
        }


    }


    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("ricardo", "onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        Log.d("ricardo", "onRewardedVideoAdFailed" + adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        Log.d("ricardo", "onRewardedVideoAdPlayStart" + atAdInfo.getNetworkFirmId());
        mAdRewarded = false;
        // Only the first play start sends the one-time event. Every play start is reported as a
        // show.
        if (first == 1) {
            ReportAd.getInstance().setEvent("event_1");
        }
        first = 2;
        ReportAd.getInstance().reportAdShow(atAdInfo.getNetworkFirmId(), atAdInfo.getAdsourceId());

    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        Log.d("ricardo", "onRewardedVideoAdPlayEnd");
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        Log.d("ricardo", "onRewardedVideoAdPlayFailed" + adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        Log.d("ricardo", "onRewardedVideoAdClosed:" + atAdInfo.getNetworkFirmId());
        // Reloading on close prepares the next ad, so a later showVideo with the same ID can find
        // isAdReady true.
        if (mAdid.equals(IDDefine.VideoIDRedbag)) {
            mRewardVideoAd.load();
        } else {
            mRewardVideoAdOther.load();
        }

        // The result is 1 only if onReward fired during this playback, otherwise -1. mCallback
        // comes from showVideo. In this branch the JSON also carries isAdClick, which is cleared
        // once reported.
        if (com.brivonex.commonlib.IDDefine.popularValue) {
            json = new JSONObject();
            try {

                json.putOpt("isAdClick", isAdClick);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (mAdRewarded) {
                mCallback.onFinished(1, json);
                isAdClick = 0;
            } else {
                mCallback.onFinished(-1, json);
                isAdClick = 0;
                Toast.makeText(mActivity, "观看完整视频才能获取奖励", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mAdRewarded) {
                mCallback.onFinished(1, new JSONObject());
            } else {
                mCallback.onFinished(-1, new JSONObject());
                Toast.makeText(mActivity, "观看完整视频才能获取奖励", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

        Log.d("ricardo", "激励视频点击回调" + atAdInfo.toString());
        // Only the popularValue branch of the close callback sends this flag and resets it to 0.
        isAdClick = 1;
        ReportAd.getInstance().reportAdClick(atAdInfo.getNetworkFirmId(), atAdInfo.getAdsourceId());

    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        Log.d("ricardo", "onReward");
        // Playback counts as rewarded only when this fires between play start and close.
        mAdRewarded = true;
    }
}
