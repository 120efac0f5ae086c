package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for the TopOn SDK's loaded native ad: no network, its content is made here.
 */
public class NativeAd {
    private final ATAdInfo mAdInfo;
    private final CustomNativeAd mCustomNativeAd;
    private ATNativeAdView mAdView;
    private ATNativeDislikeListener mDislikeListener;
    private ATNativeEventListener mEventListener;

    NativeAd(String placementId) {
        mAdInfo = new ATAdInfo(0, placementId);
        // The title and description are fixed here; in TopOn they come from the serving network's
        // ad.
        mCustomNativeAd = new CustomNativeAd(this, "推荐游戏", "广告位 " + placementId);
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        mDislikeListener = listener;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mEventListener = listener;
    }

    /** Puts the renderer's view, filled with this ad, into the container. */
    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        mAdView = view;
        View content = renderer.createView(view.getContext(), mAdInfo.getNetworkFirmId());
        renderer.renderAdView(content, mCustomNativeAd);
        view.removeAllViews();
        view.addView(content);
    }

    /** Reports the impression and makes a tap on the view a click. */
    public void prepare(final ATNativeAdView view) {
        mEventListener.onAdImpressed(view, mAdInfo);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventListener.onAdClicked(view, mAdInfo);
            }
        });
    }

    /** Releases the listeners; a released ad is not shown again. */
    public void destroy() {
        mDislikeListener = null;
        mEventListener = null;
    }

    void onClose() {
        mDislikeListener.onAdCloseButtonClick(mAdView, mAdInfo);
    }
}
