// Stand-in for AppLovin MAX's interstitial: loadAd calls back loaded, or failed when
// AppLovinSdk.noFill is set; it is ready from the load until showAd, which calls back displayed and
// then hidden. Callbacks come on the main looper, later than the call.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private volatile boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    /**
     * MAX's interstitial takes a MaxAdListener, which has no onAdExpanded or onAdCollapsed.
     */
    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (AppLovinSdk.noFill) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
            } else {
                ready = true;
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Displayed and hidden follow at once with nothing on screen, where MAX calls hidden only
     * after the user closes the ad.
     */
    public void showAd() {
        MaxAd ad = new MaxAd(adUnitId);
        if (!ready) {
            main.post(() -> listener.onAdDisplayFailed(ad, new MaxError(-23, "Ad not ready")));
            return;
        }
        ready = false;
        main.post(() -> listener.onAdDisplayed(ad));
        main.post(() -> listener.onAdHidden(ad));
    }
}
