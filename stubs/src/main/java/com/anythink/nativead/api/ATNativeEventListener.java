package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for the TopOn SDK's native ad event listener.
 */
public interface ATNativeEventListener {
    void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo);

    void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo);

    void onAdVideoStart(ATNativeAdView atNativeAdView);

    void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress);

    void onAdVideoEnd(ATNativeAdView atNativeAdView);
}
