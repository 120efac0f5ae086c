package com.anythink.nativead.api;

/**
 * Stand-in for the TopOn SDK's native ad content, as a renderer sees it.
 */
public class CustomNativeAd {
    private final NativeAd mNativeAd;
    private final String mTitle;
    private final String mDescriptionText;

    CustomNativeAd(NativeAd nativeAd, String title, String descriptionText) {
        mNativeAd = nativeAd;
        mTitle = title;
        mDescriptionText = descriptionText;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    /** The renderer's close button: tells the ad's dislike listener. */
    public void notifyAdDislikeClick() {
        mNativeAd.onClose();
    }
}
