// Stand-in for InMobi's interstitial: load() calls back onAdLoadSucceeded or, when
// InMobiSdk.noFill is set, onAdLoadFailed; isReady() is true from the load until show(), which
// calls back onAdDismissed, or onAdDisplayFailed when it was not ready. Callbacks come on the main
// looper, later than the call. The SDK holds the latest interstitial, as apps keep only a weak
// reference to it.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

public class InMobiInterstitial {
    private static InMobiInterstitial latest;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final InterstitialAdEventListener listener;
    private volatile boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        latest = this;
        main.post(() -> {
            if (InMobiSdk.noFill) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("NO_FILL"));
            } else {
                ready = true;
                listener.onAdLoadSucceeded(this, new AdMetaInfo());
            }
        });
    }

    public void show() {
        if (!ready) {
            main.post(() -> listener.onAdDisplayFailed(this));
            return;
        }
        ready = false;
        // Only dismissal is called back, at once and with nothing on screen, while InMobi first
        // reports the display and waits for the user.
        main.post(() -> listener.onAdDismissed(this));
    }
}
