/*
 * Loads and removes banner ads in each activity's R.id.banner_holder container, choosing the
 * network from Remote Config flags. showBanner prefers InMobi, then AppLovin. showFallbackBanner
 * waits 5 seconds and then tries a network other than the one passed in. destroyBanner destroys
 * the first child according to its type and empties the container.
 */
package app.ads.display;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.recipes.ads.AdsLogger;
import app.ads.model.AdNetwork;
import ads.applovin.AppLovinAds;
import ads.inmobi.InMobiAds;

import com.applovin.mediation.ads.MaxAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.inmobi.ads.InMobiBanner;
import com.torvivan.gujaratirecipes.MainActivity;
import com.torvivan.gujaratirecipes.R;

import java.lang.ref.WeakReference;

public class BannerAds {

    /**
     * A WeakReference to the singleton; getRemoteConfig returns null once it is cleared, and
     * showBanner returns early in that case.
     */
    private static final WeakReference<FirebaseRemoteConfig> remoteConfigRef = new WeakReference<>(FirebaseRemoteConfig.getInstance());

    public static void destroyBanner(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.banner_holder);

        if (container == null || container.getChildCount() <= 0) {
            return;
        }

        // Only child 0 is destroyed by type; removeAllViews below detaches every child.
        View adView = container.getChildAt(0);

        if (adView instanceof MaxAdView){
            ((MaxAdView) adView).destroy();
        } else if (adView instanceof InMobiBanner){
            ((InMobiBanner) adView).destroy();
            InMobiAds.clearInterstitial();
        }

        container.removeAllViews();
        AdsLogger.log("Ads: Destroying " + adView.getClass().getSimpleName() + " adView in " + activity.getClass().getSimpleName());

    }

    private static FirebaseRemoteConfig getRemoteConfig(){
        return remoteConfigRef.get();
    }

    private static boolean isNetworkEnabled(String key) {
        return getRemoteConfig().getBoolean(key);
    }

    public static void showBanner(Activity activity) {
        // MainActivity never gets a banner from this method.
        if (activity instanceof MainActivity) {
            return;
        }

        ViewGroup container = activity.findViewById(R.id.banner_holder);

        if (container == null || getRemoteConfig() == null) {
            return;
        }

        // When both flags are on, InMobi wins and AppLovin is not loaded.
        if (isNetworkEnabled("GujratiRecipesuseInmobiAdsBanner")) {
            InMobiAds.loadBanner(container);

        } else if (isNetworkEnabled("GujratiRecipesuseAppLovinAdsBanner")) {
            AppLovinAds.loadBanner(container);

        } else {
            AdsLogger.log("Ads: All Ad Networks are Disabled for Banner");
        }
    }

    public static void showFallbackBanner(AdNetwork adNetwork, ViewGroup bannerContainer) {
        AdsLogger.log("Ads: Loading Fallback Banner");

        // new Handler() posts to the calling thread's looper, and the network choice is made only
        // after the 5-second delay, using the flags as they are then.
        new Handler().postDelayed(() -> {

            // For example, AppLovin passed in leads to InMobi only, while Unity passed in tries
            // AppLovin first and then InMobi. With no matching flag, nothing loads.
            switch (adNetwork) {
                case Unity:
                    if (isNetworkEnabled("GujratiRecipesuseAppLovinAdsBanner")) {
                        AppLovinAds.loadBanner(bannerContainer);

                    } else if (isNetworkEnabled("GujratiRecipesuseInmobiAdsBanner")) {
                        InMobiAds.loadBanner(bannerContainer);

                    }
                    break;

                case AppLovin:
                    if (isNetworkEnabled("GujratiRecipesuseInmobiAdsBanner")) {
                        InMobiAds.loadBanner(bannerContainer);

                    }
                    break;

                case InMobi:
                    if (isNetworkEnabled("GujratiRecipesuseAppLovinAdsBanner")) {
                        AppLovinAds.loadBanner(bannerContainer);

                    }
                    break;

            }
        }, 5_000);
    }

}
