/*
 * Static target that AdsBootstrap posts after 500 ms to start an InMobi interstitial load.
 */
package app.ads.core;

import ads.inmobi.InMobiAds;

public class DelayedInitializer {
    public static void initInMobiDelayed() {
        InMobiAds.loadInterstitial();
    }
}
