// Stand-in for the AppLovin SDK: initializeSdk calls back on the main looper, later than the call.
// noFill, set by tests only, makes every banner and interstitial load fail with no fill.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public static volatile boolean noFill;

    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings;

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static synchronized AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(settings);
        }
        return instance;
    }

    /** The stand-in mediates no other networks, so there is nothing to set. */
    public void setMediationProvider(String mediationProvider) {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // Hands over the settings where the SDK hands an AppLovinSdkConfiguration, and throws
        // NullPointerException on the main thread unless getInstance has set instance first.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(instance.settings));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkSettings configuration);
    }
}
