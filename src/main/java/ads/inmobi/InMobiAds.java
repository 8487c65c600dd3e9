/*
 * Wraps the InMobi SDK for banners and interstitials, and reports outcomes to the banner and
 * interstitial mediators, the log and analytics. The asynchronous init callback sets the
 * initialized flag, and both load methods return early until it is true. Each loadBanner builds a
 * new auto-refreshing banner sized in dp and, on success, adds it to the container on the UI
 * thread. Interstitials live only behind a weak reference that loadInterstitial replaces,
 * isInterstitialReady inspects and showInterstitial dereferences directly.
 */
package ads.inmobi;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import core.engine.app.Utils;
import app.ads.lifecycle.ActivityTracker;
import core.engine.app.ads.mediation.BannerMediator;
import core.engine.app.ads.mediation.InterstitialMediator;
import app.ads.model.AdNetwork;
import analytics.AnalyticsLogger;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.torvivan.app.BaseApp;
import com.torvivan.utils.content_provider.ContextInitializer;

import java.lang.ref.WeakReference;

public class InMobiAds {

  /**
   * Written by the init callback: true only after a completion with no error, so a failed init
   * leaves both loads disabled until init runs again.
   */
  private static boolean initialized = false;

  /**
   * Only a weak reference is held here, so once no strong reference remains elsewhere the
   * interstitial can be collected and get() returns null.
   */
  private static volatile WeakReference<InMobiInterstitial> interstitialRef;

  public static void clearInterstitial() {
    if (interstitialRef != null) {
      // Clears only while the referent is alive; if it was already collected, the stale reference
      // object stays in place, which isInterstitialReady still treats as not ready.
      if (interstitialRef.get() != null) {
        interstitialRef.clear();
        interstitialRef = null;
      }
    }
  }

  private static InMobiBanner createBanner(ViewGroup bannerContainer) {
    final InMobiBanner banner =
        new InMobiBanner(
            bannerContainer.getContext(), Long.parseLong("1000000000001"));
    // Both in dp, as setBannerSize takes them: the display width, or 320 with no activity, and 50.
    int width = getScreenWidth();
    int height = 50;
    banner.setBannerSize(width, height);
    banner.setEnableAutoRefresh(true);
    banner.setListener(
        new BannerAdEventListener() {
          @Override
          public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
            // Failures are logged and passed to the mediator; the container is not emptied here.
            Utils.logBannerFailed("InMobi", inMobiAdRequestStatus.getMessage());
            BannerMediator.onBannerFailed(AdNetwork.InMobi, bannerContainer);
          }

          @Override
          public void onAdLoadSucceeded(InMobiBanner inMobiBanner,
              AdMetaInfo adMetaInfo) {
            // The container is emptied on the callback's thread, while the add is posted to the UI
            // thread.
            bannerContainer.removeAllViews();

            Utils.runOnUiThread(
                () -> {
                  // Embed banner in the container
                  bannerContainer.addView(inMobiBanner, createBannerLayoutParams(bannerContainer.getContext()));
                  Utils.logBannerLoaded("InMobi");

                  Context ctx = bannerContainer.getContext();
                  AnalyticsLogger.logEvent("banner_shown", "network_name", "InMobi (" + ctx.getClass().getSimpleName() + ")");
                });
          }
        });
    return banner;
  }

  private static int getBannerHeightPx(Context context) {
    float density = context.getResources().getDisplayMetrics().density;
    // Rounds 50 dp to the nearest pixel: density 2.75 gives 137.5 + 0.5 = 138, density 1.5 gives
    // 75 + 0.5 = 75.5, truncated to 75.
    return (int) (50 * density + .5f);
  }

  private static RelativeLayout.LayoutParams createBannerLayoutParams(Context context) {
    // Full container width and the 50 dp pixel height, centred horizontally within a
    // RelativeLayout parent.
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, getBannerHeightPx(context));
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    return layoutParams;
  }

  // Width of the current activity's display in dp, 320 when no activity is known
  static int getScreenWidth() {
    final DisplayMetrics dm = new DisplayMetrics();
    final Activity activity = ActivityTracker.getCurrentActivity();
    if (activity != null) {
      activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
      // Pixels divided by density and truncated: 1080 px at density 2.625 gives 411 dp.
      return (int) (dm.widthPixels / dm.density);
    }
    return 320;
  }

  private static void initSdk(BaseApp app) {
    InMobiSdk.init(
        app,
        "YOUR_INMOBI_ACCOUNT_ID",
        null,
        error -> {
          if (error != null) {
            Utils.log("InMobi failed to Initialise, Error: " + error.getMessage());
          } else {
            Utils.logSdkInitialized("InMobi");
          }
          // Set after logging, so a later successful init can switch loading back on.
          initialized = error == null;
        });
  }

  public static synchronized void init(BaseApp app) {
    initSdk(app);
  }

  /**
   * False when nothing was loaded, after clearInterstitial, or once the weakly held interstitial
   * has been collected.
   */
  public static boolean isInterstitialReady() {
    return interstitialRef != null && interstitialRef.get() != null && interstitialRef.get().isReady();
  }

  public static boolean isInitialized() {
    return initialized;
  }

  public static void loadBanner(ViewGroup bannerContainer) {
    if (!initialized) {
      return;
    }
    // Does nothing before initialization succeeds; each call creates and loads a new banner.
    createBanner(bannerContainer).load();
  }

  public static void loadInterstitial() {
    if (!initialized) {
      return;
    }
    // The previous interstitial is dropped before a new one is built.
    clearInterstitial();
    // Prefers the current activity and falls back to the provider's context; with neither, no
    // interstitial is created.
    Context context = ActivityTracker.getCurrentActivity();
    if (context == null) {
      context = ContextInitializer.getContext();
    }
    if (context != null) {
      InMobiInterstitial interstitialAd =
          new InMobiInterstitial(
              context,
              Long.parseLong("1000000000002"),
              new InterstitialAdEventListener() {
                @Override
                public void onAdDismissed(InMobiInterstitial ad) {
                  // This callback and onAdDisplayFailed both report a close to the mediator.
                  InterstitialMediator.onInterstitialClosed();
                }

                @Override
                public void onAdLoadFailed(InMobiInterstitial ad,
                    InMobiAdRequestStatus status) {
                  // Load failures go to the mediator, while the reference still points at the
                  // failed object.
                  Utils.logInterstitialFailed("InMobi", status.getMessage());
                  InterstitialMediator.onInterstitialFailed(AdNetwork.InMobi);
                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial ad) {
                  InterstitialMediator.onInterstitialClosed();
                }

                @Override
                public void onAdLoadSucceeded(InMobiInterstitial ad,
                    AdMetaInfo info) {
                  Utils.logInterstitialLoaded("InMobi");
                }
              });
      interstitialRef = new WeakReference<>(interstitialAd);

      interstitialRef.get().load();
    }
  }

  public static void showInterstitial() {
    // There is no readiness check: with interstitialRef null or its referent collected this throws
    // NullPointerException, so isInterstitialReady must be true beforehand; the event is logged
    // after show is called.
    interstitialRef.get().show();
    AnalyticsLogger.logEvent("interstitial_shown", "network_name", "InMobi");
  }
}
