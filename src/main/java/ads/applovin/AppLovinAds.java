/*
 * Wraps the AppLovin MAX SDK for one banner and one interstitial ad unit, and reports results to
 * the banner and interstitial mediators, the log and analytics. init starts the SDK. loadBanner
 * builds a new MaxAdView on each call and loads it into the given container. loadInterstitial
 * keeps a single MaxInterstitialAd in a shared volatile field, which isInterstitialReady and
 * showInterstitial read. Both ad kinds share one listener factory whose callbacks branch on the ad
 * unit id, and closing an interstitial runs AdCallbackHolder's pending callback, drops the shown
 * ad and loads the next one.
 */
package ads.applovin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import core.engine.app.Utils;
import app.ads.lifecycle.ActivityTracker;
import core.engine.app.ads.mediation.BannerMediator;
import core.engine.app.ads.mediation.InterstitialMediator;
import app.ads.model.AdCallbackHolder;
import app.ads.model.AdNetwork;
import analytics.AnalyticsLogger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.torvivan.app.BaseApp;

public class AppLovinAds {

  /**
   * Set by loadInterstitial and reset to null in onAdHidden; null means no interstitial has been
   * requested since the last close.
   */
  private static volatile MaxInterstitialAd interstitialAd;

  private static MaxAdView createBanner(ViewGroup bannerContainer) {

    // Prefers the tracked activity; otherwise the container's context is cast, which throws
    // ClassCastException unless that context is an Activity.
    Activity activity = ActivityTracker.getCurrentActivity();
    if (activity == null) {
      activity = (Activity) bannerContainer.getContext();
    }

    MaxAdView adView = new MaxAdView("YOUR_APPLOVIN_BANNER_AD_UNIT_ID", activity);

    // Stretch to the width of the container & fixed height
    int width = bannerContainer.getWidth();
    int height = getBannerHeight(activity);
    // A container that has not been laid out yet reports width 0, so the banner is sized from the
    // layout state at call time.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    adView.setLayoutParams(layoutParams);
    adView.setListener(createAdListener(adView, bannerContainer));
    adView.setBackgroundColor(Color.TRANSPARENT);

    return adView;
  }

  // Shared by the banner and the interstitial; the ad unit id tells them apart
  private static MaxAdViewAdListener createAdListener(
      MaxAdView adView, ViewGroup bannerContainer) {

    // For the interstitial this listener is built with both arguments null, so only the branches
    // keyed on the banner id may touch adView or bannerContainer.
    return new MaxAdViewAdListener() {

      @Override
      public void onAdLoaded(MaxAd ad) {
        // A loaded banner replaces whatever the container held, and auto-refresh is then stopped
        // so this view does not reload on its own.
        if (ad.getAdUnitId().equals("YOUR_APPLOVIN_BANNER_AD_UNIT_ID")) {
          bannerContainer.removeAllViews();
          bannerContainer.addView(adView);

          Utils.logBannerLoaded("AppLovin");

          if (adView != null) {
            adView.stopAutoRefresh();
          }

          Context ctx = bannerContainer.getContext();
          // The label includes the container context's class name, e.g. a container inside an
          // activity class named MainActivity gives "AppLovin (MainActivity)".
          AnalyticsLogger.logEvent("banner_shown", "network_name", "AppLovin (" + ctx.getClass().getSimpleName() + ")");

        } else if (ad.getAdUnitId().equals("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID")) {
          Utils.logInterstitialLoaded("AppLovin");
        }
      }

      @Override
      public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // On failure the container is emptied and the mediator is told before this view is
        // destroyed; the view is never added to the container.
        if (adUnitId.equals("YOUR_APPLOVIN_BANNER_AD_UNIT_ID")) {
          bannerContainer.removeAllViews();
          BannerMediator.onBannerFailed(AdNetwork.AppLovin, bannerContainer);
          Utils.logBannerFailed("AppLovin", maxError);
          adView.destroy();

        } else if (adUnitId.equals("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID")) {
          Utils.logInterstitialFailed("AppLovin", maxError);
          InterstitialMediator.onInterstitialFailed(AdNetwork.AppLovin);
        }
      }

      @Override
      public void onAdDisplayed(MaxAd ad) {
      }

      @Override
      public void onAdHidden(MaxAd ad) {
        // Only the interstitial unit reacts to a close, and the pending callback runs before the
        // field is cleared and a new load is requested.
        if (ad.getAdUnitId().equals("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID")) {
          // Interstitial closed: run the pending callback and preload the next one
          Runnable callback = AdCallbackHolder.pendingCallback;
          if (callback != null) {
            callback.run();
          }
          // Clearing the field lets loadInterstitial's null check pass, so a replacement is
          // created even if the old object still reports ready.
          interstitialAd = null;
          loadInterstitial();
          InterstitialMediator.onInterstitialClosed();
        }
      }

      @Override
      public void onAdClicked(MaxAd ad) {
      }

      @Override
      public void onAdExpanded(MaxAd ad) {
      }

      @Override
      public void onAdCollapsed(MaxAd ad) {
      }

      @Override
      public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        // Runs for either ad unit; the error is only logged and no mediator is told.
        Utils.log("Ads: AppLovin Banner Ad Failed to Display, PlacementId: "
            + ad.getPlacement()
            + ", Error Code: "
            + maxError);
      }
    };
  }

  private static int getBannerHeight(Context context) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // 50 dp in pixels, truncated: at density 3.0 this is 150 px, at 2.625 it is 131.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics);
  }

  private static AppLovinSdkSettings createSdkSettings(Context context) {
    return new AppLovinSdkSettings(context);
  }

  private static void initSdk(BaseApp app) {
    AppLovinSdkSettings sdkSettings = createSdkSettings(app);
    AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(sdkSettings, app);
    appLovinSdk.setMediationProvider("max");

    // Initialization is asynchronous and its callback only logs; no flag records completion, so
    // loads here are not gated on it.
    AppLovinSdk.initializeSdk(
        app,
        sdkConfig -> {
          Utils.logSdkInitialized("AppLovin");
        });
  }

  /**
   * Each call repeats SDK setup and initialization.
   */
  public static synchronized void init(BaseApp app) {
    initSdk(app);
  }

  public static boolean isInterstitialReady() {
    return interstitialAd != null && interstitialAd.isReady();
  }

  public static void loadBanner(ViewGroup bannerContainer) {
    // Every call creates a new view; an earlier one stays in its container until a later load
    // success or failure empties it.
    MaxAdView adView = createBanner(bannerContainer);
    adView.loadAd();
  }

  public static void loadInterstitial() {
    Activity activity = ActivityTracker.getCurrentActivity();
    // Needs a current activity; skips the request while the held ad is ready, and otherwise
    // replaces any absent or not-ready ad with a new one.
    if (activity != null
        && (interstitialAd == null || !interstitialAd.isReady())) {
      MaxInterstitialAd localInterstitialAd = new MaxInterstitialAd("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID", activity);
      localInterstitialAd.setListener(createAdListener(null, null));
      localInterstitialAd.loadAd();
      interstitialAd = localInterstitialAd;
    }
  }

  public static void showInterstitial() {
    // Does nothing when no ad is ready; the analytics event is logged before showAd.
    if (interstitialAd != null && interstitialAd.isReady()) {
      AnalyticsLogger.logEvent("interstitial_shown", "network_name", "AppLovin");
      interstitialAd.showAd();
    }
  }
}
