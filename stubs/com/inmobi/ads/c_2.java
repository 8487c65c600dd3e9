// Stand-in for InMobi's interstitial: d() loads it and calls back b (loaded) or, when
// com.inmobi.sdk.a_2.noFill is set, l (failed); c() is true from the load until e() shows it, which
// calls back h (dismissed), or p (not displayed) when it was not ready. Callbacks come on the main
// looper, later than the call. The SDK holds the latest interstitial, as apps keep only a weak
// reference to it.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    private static c_2 latest;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final com.inmobi.ads.f.b_2 listener;
    private volatile boolean ready;

    public c_2(Context context, long placementId, com.inmobi.ads.f.b_2 listener) {
        this.listener = listener;
    }

    /** Whether it is ready to show. */
    public boolean c() {
        return ready;
    }

    /** Loads the interstitial. */
    public void d() {
        latest = this;
        main.post(() -> {
            if (com.inmobi.sdk.a_2.noFill) {
                listener.l(this, new b_2("NO_FILL"));
            } else {
                ready = true;
                listener.b(this, new a_2());
            }
        });
    }

    /** Shows the interstitial. */
    public void e() {
        if (!ready) {
            main.post(() -> listener.p(this));
            return;
        }
        ready = false;
        main.post(() -> listener.h(this));
    }
}
