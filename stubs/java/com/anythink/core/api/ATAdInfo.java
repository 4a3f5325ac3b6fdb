// Stand-in for the TopOn ad SDK: what is known of one shown ad. There is no ad network here, so
// the country, source and revenue are plain fixed values.
package com.anythink.core.api;

public class ATAdInfo {
    private final String mPlacementId;
    private final String mAdFormat;

    public ATAdInfo(String placementId, String adFormat) {
        mPlacementId = placementId;
        mAdFormat = adFormat;
    }

    public String getTopOnPlacementId() {
        return mPlacementId;
    }

    public String getTopOnAdFormat() {
        return mAdFormat;
    }

    public String getCountry() {
        return "US";
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getAdsourceId() {
        return "0";
    }

    public double getPublisherRevenue() {
        return 0.01;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + mPlacementId + ", format=" + mAdFormat + "}";
    }
}
