// Stand-in for InMobi's banner view: load() calls back onAdLoadSucceeded or, when InMobiSdk.noFill
// is set, onAdLoadFailed, on the main looper, later than the call; destroy() stops a pending load.
// It never refreshes itself.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;

public class InMobiBanner extends View {
    private BannerAdEventListener listener;
    private boolean destroyed;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setBannerSize(int width, int height) {
        // Taken as pixels for the view's minimum size, where InMobi's setBannerSize takes dp.
        setMinimumWidth(width);
        setMinimumHeight(height);
    }

    /** Nothing to turn on: this stand-in loads only when asked. */
    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (InMobiSdk.noFill) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("NO_FILL"));
            } else {
                listener.onAdLoadSucceeded(this, new AdMetaInfo());
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
