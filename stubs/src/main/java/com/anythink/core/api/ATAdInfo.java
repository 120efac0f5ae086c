package com.anythink.core.api;

/**
 * Stand-in for the TopOn SDK's ad info: the network and the ad source that served an ad.
 */
public class ATAdInfo {
    private final int mNetworkFirmId;
    private final String mAdsourceId;

    public ATAdInfo(int networkFirmId, String adsourceId) {
        mNetworkFirmId = networkFirmId;
        mAdsourceId = adsourceId;
    }

    public int getNetworkFirmId() {
        return mNetworkFirmId;
    }

    public String getAdsourceId() {
        return mAdsourceId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + mNetworkFirmId + ", adsourceId=" + mAdsourceId + "}";
    }
}
