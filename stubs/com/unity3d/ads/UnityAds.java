// Stand-in for Unity Ads: initialize calls back complete and then readies the game's interstitial
// placement, as the SDK does; load readies a placement or, when noFill is set (by tests only),
// fails; show consumes a ready placement and calls back start and then finish. Callbacks come on
// the main looper, later than the call.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityAds {
    public static volatile boolean noFill;

    /** The placement that the game's settings on the Unity dashboard load after initialize. */
    private static final String GAME_PLACEMENT = "Interstitial_Android";

    private static final List<IUnityAdsListener> listeners = new CopyOnWriteArrayList<>();
    private static final Set<String> ready = ConcurrentHashMap.newKeySet();

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        // Never calls onInitializationFailed, whatever the game id, while Unity Ads reports a
        // failure for a game id it does not know.
        post(() -> {
            listener.onInitializationComplete();
            if (!noFill) {
                ready.add(GAME_PLACEMENT);
                listeners.forEach(l -> l.onUnityAdsReady(GAME_PLACEMENT));
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> {
            if (noFill) {
                listener.onUnityAdsFailedToLoad(placementId);
            } else {
                ready.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            post(() -> listeners.forEach(l -> l.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId)));
            return;
        }
        // Start and finish follow at once with nothing shown, where Unity Ads calls finish only
        // after the ad has played and been closed.
        post(() -> listeners.forEach(l -> l.onUnityAdsStart(placementId)));
        post(() -> listeners.forEach(l -> l.onUnityAdsFinish(placementId, FinishState.COMPLETED)));
    }
}
