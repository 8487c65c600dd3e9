// Stand-in for the InMobi SDK: init initialises and calls back with no error on the main looper,
// later than the call. noFill, set by tests only, makes every banner and interstitial load fail.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class InMobiSdk {
    public static volatile boolean noFill;

    public static void init(Context context, String accountId, JSONObject consent, InitializationListener listener) {
        // Always succeeds, whatever the account id, where InMobi reports an error for an invalid
        // one.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }

    public interface InitializationListener {
        /** error is null on success. */
        void onInitializationComplete(Error error);
    }
}
