/*
 * Wraps Unity Ads for a single interstitial placement, "Interstitial_Android". init registers one
 * SDK-wide listener and then starts the SDK. That listener runs AdCallbackHolder's pending
 * callback and tells the mediator when an ad finishes, and it reports errors for the placement.
 * loadInterstitial reports load failures through its own listener, and readiness and showing both
 * go through the SDK's isReady check.
 */
package ads.unity;

import core.engine.app.Utils;
import app.ads.lifecycle.ActivityTracker;
import core.engine.app.ads.mediation.InterstitialMediator;
import app.ads.model.AdCallbackHolder;
import app.ads.model.AdNetwork;
import analytics.AnalyticsLogger;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.torvivan.app.BaseApp;

public class UnityAdsManager {

  private static void addListeners() {
    UnityAds.addListener(
        new IUnityAdsListener() {
          @Override
          public void onUnityAdsReady(String placementId) {
            Utils.log("Ads: Unity Ads Ready, PlacementId - " + placementId);
          }

          @Override
          public void onUnityAdsStart(String placementId) {
          }

          // Fires for any placement and any finishState, and the pending callback runs before the
          // mediator hears of the close.
          @Override
          public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            Runnable callback = AdCallbackHolder.pendingCallback;
            if (callback != null) {
              callback.run();
            }
            InterstitialMediator.onInterstitialClosed();
          }

          @Override
          public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError,
              String placementId) {
            // Errors for other placements are ignored; a failure can reach the mediator from here
            // as well as from the load listener.
            if (placementId.equals("Interstitial_Android")) {
              Utils.logInterstitialFailed("Unity", unityAdsError.name());
              InterstitialMediator.onInterstitialFailed(AdNetwork.Unity);
            }
          }
        });
  }

  private static void initSdk(BaseApp app) {
    UnityAds.initialize(
        app,
        "YOUR_UNITY_GAME_ID",
        new IUnityAdsInitializationListener() {
          @Override
          public void onInitializationComplete() {
            Utils.logSdkInitialized("Unity");
          }

          @Override
          public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsError,
              String message) {
            Utils.log(
                "Ads: Unity Failed to Initialise, InitError: " + unityAdsError.name() + ", String: " + message);
          }
        });
  }

  /**
   * Each call adds another listener and re-runs initialization, with no guard against repeat
   * calls.
   */
  public static synchronized void init(BaseApp app) {
    addListeners();

    initSdk(app);
  }

  public static boolean isInterstitialReady() {
    return UnityAds.isReady("Interstitial_Android");
  }

  public static void loadInterstitial() {
    // The load listener only reports outcomes; readiness is queried from the SDK afterwards
    // through isReady.
    UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {

      @Override
      public void onUnityAdsAdLoaded(String placementId) {
        Utils.logInterstitialLoaded("Unity");
      }

      @Override
      public void onUnityAdsFailedToLoad(String placementId) {
        Utils.logInterstitialLoadFailed("Unity");
        InterstitialMediator.onInterstitialFailed(AdNetwork.Unity);
      }
    });
  }

  public static void showInterstitial() {
    // Skips silently when the placement is not ready; the current activity is passed as the host
    // and may be null.
    if (UnityAds.isReady("Interstitial_Android")) {
      AnalyticsLogger.logEvent("interstitial_shown", "network_name", "Unity");
      UnityAds.show(ActivityTracker.getCurrentActivity(), "Interstitial_Android");
    }
  }
}
