// Stand-in for InMobi's banner view: r() loads it and calls back e (loaded) or, when
// com.inmobi.sdk.a_2.noFill is set, c (failed), on the main looper, later than the call; o()
// destroys it. It never refreshes itself.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InMobiBanner extends View {
    private com.inmobi.ads.f.a_2 listener;
    private boolean destroyed;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setBannerSize(int width, int height) {
        setMinimumWidth(width);
        setMinimumHeight(height);
    }

    /** Nothing to turn on: this stand-in loads only when asked. */
    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void setListener(com.inmobi.ads.f.a_2 listener) {
        this.listener = listener;
    }

    /** Loads the banner. */
    public void r() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (com.inmobi.sdk.a_2.noFill) {
                listener.c(this, new b_2("NO_FILL"));
            } else {
                listener.e(this, new a_2());
            }
        });
    }

    /** Destroys the banner. */
    public void o() {
        destroyed = true;
    }
}
