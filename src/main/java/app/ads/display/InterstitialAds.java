/*
 * Chooses which network loads or shows an interstitial. showInterstitial shows from the first
 * ready network in the order Unity, AppLovin, InMobi, after clearing
 * AdCallbackHolder.pendingCallback. loadFallback waits 3 seconds on the main looper and then loads
 * from the first enabled network other than the one passed in. Readiness is asked of each SDK
 * wrapper, and enablement comes from Remote Config flags.
 */
package app.ads.display;

import android.os.Handler;
import android.os.Looper;

import app.recipes.ads.AdsLogger;
import app.ads.model.AdCallbackHolder;
import app.ads.model.AdNetwork;
import ads.applovin.AppLovinAds;
import ads.inmobi.InMobiAds;
import ads.unity.UnityAdsManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.ref.WeakReference;

public class InterstitialAds {

    private static final WeakReference<FirebaseRemoteConfig> remoteConfigRef = new WeakReference<>(FirebaseRemoteConfig.getInstance());

    private static FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfigRef.get();
    }

    /**
     * True when any of the three networks has an interstitial ready, checked in the same order
     * showInterstitial uses.
     */
    public static boolean isInterstitialAvailable() {
        return isUnityReady()
                || isAppLovinReady()
                || isInMobiReady();
    }

    private static boolean isAppLovinReady() {
        return AppLovinAds.isInterstitialReady();
    }

    private static boolean isInMobiReady() {
        return InMobiAds.isInterstitialReady();
    }

    private static boolean isEnabled(String key) {
        return getRemoteConfig().getBoolean(key);
    }

    private static boolean isUnityReady() {
        return UnityAdsManager.isInterstitialReady();
    }

    public static void loadFallback(AdNetwork adNetwork) {
        AdsLogger.log("Ads: Loading Fallback Interstitial");

        // Posting to the main looper lets callers on any thread use this method, and the flags are
        // read only when the delay ends.
        new Handler(Looper.getMainLooper()).postDelayed(() -> tryFallback(adNetwork), 3_000);
    }

    public static void prepareInMobi() {
        InMobiAds.loadInterstitial();
    }

    private static void tryFallback(AdNetwork adNetwork) {
        // For example, InMobi passed in with the Unity flag off and the AppLovin flag on loads
        // AppLovin. The network passed in is never retried.
        switch (adNetwork) {
            case Unity:
                if (isEnabled("GujratiRecipesuseAppLovinAdsInterstitial")) {
                    AppLovinAds.loadInterstitial();

                } else if (isEnabled("GujratiRecipesuseInmobiAdsInterstitial")) {
                    InMobiAds.loadInterstitial();

                }
                break;

            case AppLovin:
                if (isEnabled("GujratiRecipesuseUnityAdsInterstitial")) {
                    UnityAdsManager.loadInterstitial();

                } else if (isEnabled("GujratiRecipesuseInmobiAdsInterstitial")) {
                    InMobiAds.loadInterstitial();

                }
                break;

            case InMobi:
                if (isEnabled("GujratiRecipesuseUnityAdsInterstitial")) {
                    UnityAdsManager.loadInterstitial();

                } else if (isEnabled("GujratiRecipesuseAppLovinAdsInterstitial")) {
                    AppLovinAds.loadInterstitial();

                }
                break;

        }
    }

    public static void showInterstitial() {
        // The pending callback is dropped before any show is attempted, even when no network is
        // ready.
        AdCallbackHolder.pendingCallback = null;

        if (isUnityReady()) {
            UnityAdsManager.showInterstitial();

        } else if (isAppLovinReady()) {
            AppLovinAds.showInterstitial();

        } else if (isInMobiReady()) {
            InMobiAds.showInterstitial();

        }
    }

}
