/*
 * Loads one native ad through ATNative, draws it into a single reused ATNativeAdView, and places
 * that view in a container the caller passes to showNative. loadNative has to run first, because
 * showNative, hideNative and the callbacks use the view and the ATNative it creates.
 * onNativeAdLoaded swaps the newly loaded ad into the view and sets mAdLoaded. A click or a close
 * clears that flag and requests a fresh ad, and hideNative requests one only while no ad is held.
 * Impressions and clicks are forwarded to ReportAd with the network and ad-source IDs.
 */
package com.brivonex.topon;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.brivonex.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ToponNative extends ATNativeDislikeListener implements ATNativeNetworkListener, ATNativeEventListener {
    private static ToponNative instance = null;

    public static ToponNative getInstance() {
        if (instance == null) {
            instance = new ToponNative();
        }

        return instance;
    }

    ATNativeAdView atNativeAdView;
    ATNative[] upArapuNatives = new ATNative[1];
    ATNative atNative;
    Activity mActivity;
    NativeAd nativeAd;
    RadioGroup mRadioGroup;

    private boolean mAdLoaded = false;

    ViewGroup mViewGroup;
    int screenWidth;
    int screenHeight;

    /**
     * Keeps one ATNativeAdView for the object's life. A view that is already in a layout is first
     * detached from its parent, so showNative can add it to another container without Android
     * rejecting a view that has two parents. Each call replaces atNative with a new request for
     * nativeId.
     */
    public void loadNative(Activity activity, String nativeId) {

        mActivity = activity;
        if (atNativeAdView == null) {
            atNativeAdView = new ATNativeAdView(activity);
        } else {
            ViewGroup parent = (ViewGroup) atNativeAdView.getParent();
            if (parent != null) {
                parent.removeView(atNativeAdView);
            }
        }
        atNative = new ATNative(activity, nativeId, this);

        Map<String, Object> localParams = new HashMap<>();
        // The screen size is stored in fields because showNative later places the container 70% of
        // the way down using screenHeight.
        screenWidth = AppUtils.getInstance().getScreenSize(mActivity, AppUtils.WIDTH);
        screenHeight = AppUtils.getInstance().getScreenSize(mActivity, AppUtils.HEIGHT);

        // Local extras are handed to the ad SDK before the request: the width is the full screen
        // width in pixels and the height is left at 0.
        localParams.put("key_width", screenWidth);
        localParams.put("key_height", 0);

        localParams.put("tt_image_height", 0);
        localParams.put("gdtad_height", -2);
        atNative.setLocalExtra(localParams);

        atNative.makeAdRequest();

    }

    /**
     * xValue must not be null. An empty string skips parsing. The previous container is shown
     * again and emptied, which also detaches atNativeAdView from it, before the view is added to
     * the new layout. Adding first would fail if both containers are the same view group.
     */
    public void showNative(final ViewGroup layout, String xValue) {

        if (mViewGroup != null) {
            mViewGroup.setVisibility(View.VISIBLE);
            if (mViewGroup.getChildCount() > 0) {
                mViewGroup.removeAllViews();
            }
        }
        mViewGroup = layout;
        mViewGroup.addView(atNativeAdView);
        mViewGroup.bringToFront();


        atNativeAdView.setVisibility(View.VISIBLE);
        mViewGroup.setVisibility(View.VISIBLE);

        if (!xValue.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(xValue);
                // A parse error or a missing "y" key only prints the stack trace, and parentHeight
                // keeps its earlier value (0.1 at first).
                parentHeight = jsonObject.getDouble("y");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only RelativeLayout and FrameLayout parents are repositioned; any other parent keeps the
        // container's existing layout params. Example: with screenHeight 2000 the top margin is
        // (int)(2000 * 0.7) = 1400 px.
        if (mViewGroup.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = (int) (screenHeight * 0.7);
            mViewGroup.setLayoutParams(layoutParams);
        }
        if (mViewGroup.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.setMargins(0, (int) (screenHeight * 0.7), 0, 0);

            mViewGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * While an ad is still loaded the view is only hidden, so the next showNative shows the same
     * ad. Otherwise the container is emptied and a new ad is requested; atNative must already
     * exist from loadNative.
     */
    public void hideNative() {
        if (mViewGroup != null) {
            mViewGroup.setVisibility(View.GONE);
            if (!mAdLoaded) {
                mViewGroup.removeAllViews();
                atNative.makeAdRequest();
            }
        }
    }

    double parentHeight = 0.1;

    @Override
    public void onNativeAdLoaded() {
        Log.d("ricardo", "onNativeAdLoaded");
        NativeAd nativeAd = atNative.getNativeAd();
        if (nativeAd != null) {
            mAdLoaded = true;
            // The ad shown before is replaced in the same view, so it is released here.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            this.nativeAd = nativeAd;

            nativeAd.setDislikeCallbackListener(this);
            nativeAd.setNativeEventListener(this);
            nativeAd.renderAdView(atNativeAdView, new NativeAdRender2(mActivity));
            nativeAd.prepare(atNativeAdView);
        }
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        // Failures are only logged: no retry is made and mAdLoaded keeps its value.
        Log.d("ricardo", "onNativeAdLoadFail：" + adError.getFullErrorInfo() + adError.getCode() + adError.getDesc());
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        ReportAd.getInstance().reportAdShow(atAdInfo.getNetworkFirmId(), atAdInfo.getAdsourceId());
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        Log.d("ricardo", "nativeadclicked" + atAdInfo.getNetworkFirmId());

        // Clearing the flag lets the next hideNative empty the container, while a replacement ad
        // is already being requested here.
        mAdLoaded = false;
        atNative.makeAdRequest();
        ReportAd.getInstance().reportAdClick(atAdInfo.getNetworkFirmId(), atAdInfo.getAdsourceId());
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        Log.d("ricardo", "onAdCloseButtonClick");

        mAdLoaded = false;
        // The close button empties the container right away, so mViewGroup must have been set by
        // an earlier showNative.
        mViewGroup.removeAllViews();
        atNative.makeAdRequest();


    }

    /**
     * Video events of native ads are not acted on; the three video callbacks have empty bodies.
     */
    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

}
