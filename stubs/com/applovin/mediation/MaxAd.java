// Stand-in for AppLovin MAX's loaded ad: its ad unit id, and no placement.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Always null here; MAX returns any placement set.
     */
    public String getPlacement() {
        return null;
    }
}
