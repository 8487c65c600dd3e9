// Stand-in for AppLovin MAX's banner view: loadAd calls back loaded, or failed when
// AppLovinSdk.noFill is set, on the main looper, later than the call. It never refreshes itself.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends View {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    /**
     * The view stays blank with no size of its own, unlike MAX's banner, which renders the loaded
     * ad into itself.
     */
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (AppLovinSdk.noFill) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
            } else {
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    /** Nothing to stop: this stand-in loads only when asked. */
    public void stopAutoRefresh() {
    }

    public void destroy() {
        destroyed = true;
    }
}
