/*
 * Static slot for a Runnable, which InterstitialAds.showInterstitial sets to null before each
 * show.
 */
package app.ads.model;

public final class AdCallbackHolder {
    public static Runnable pendingCallback;
}
