/*
 * createView runs first and renderAdView then fills that view for one ad. The layout is inflated
 * with the activity from the constructor, not with the context passed in, so the activity's theme
 * applies to it.
 */
package com.brivonex.topon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.CustomNativeAd;
import com.brivonex.commonlib.R;

/**
 * Makes the native ad's view from R.layout.native_ad and fills it with the ad's title and
 * description. Its close button reports a dislike.
 */
public class NativeAdRender2 implements ATNativeAdRenderer<CustomNativeAd> {
    private Activity mActivity;

    public NativeAdRender2(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // A null parent drops the root's layout params and leaves sizing to the container;
        // networkFirmId is not read, so every network gets this same layout.
        return LayoutInflater.from(mActivity).inflate(R.layout.native_ad, null);
    }

    @Override
    public void renderAdView(View view, final CustomNativeAd ad) {
        ((TextView) view.findViewById(R.id.native_ad_title)).setText(ad.getTitle());
        ((TextView) view.findViewById(R.id.native_ad_desc)).setText(ad.getDescriptionText());
        view.findViewById(R.id.native_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each render sets a new listener, so a reused view always closes the ad it last
                // showed.
                ad.notifyAdDislikeClick();
            }
        });
    }
}
