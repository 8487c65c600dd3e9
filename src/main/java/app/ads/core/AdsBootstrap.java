/*
 * Fetches Firebase Remote Config and, once fetch-and-activate succeeds, starts each ad SDK whose
 * remote flag is on, then schedules an InMobi interstitial load. Constructing the object starts
 * the whole sequence. fetchRemoteConfig stores the singleton, requests a 60-second minimum fetch
 * interval, and registers a success listener on ContextInitializer's executor that calls
 * initAdNetworks. Only a success listener is registered, so if the fetch fails no network is
 * initialised from here.
 */
package app.ads.core;

import android.os.Handler;

import app.recipes.ads.AdsLogger;
import ads.applovin.AppLovinAds;
import ads.inmobi.InMobiAds;
import ads.unity.UnityAdsManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.torvivan.app.BaseApp;
import com.torvivan.utils.content_provider.ContextInitializer;

public class AdsBootstrap {
    private FirebaseRemoteConfig remoteConfig;

    public AdsBootstrap(BaseApp app) {
        fetchRemoteConfig(app);
    }

    private FirebaseRemoteConfigSettings createFetchSettings() {
        // With a 60-second minimum interval, fetches made within a minute of the last one are
        // served from the cached values.
        return new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(60L).build();
    }

    private void initAdNetworks(BaseApp app) {
        if (isEnabled("GujratiRecipesuseUnityAdsInterstitial")) {
            UnityAdsManager.init(app);
        }

        // One AppLovin SDK serves both formats, so either flag is enough to start it.
        boolean appLovinEnabled = isEnabled("GujratiRecipesuseAppLovinAdsBanner")
                || isEnabled("GujratiRecipesuseAppLovinAdsInterstitial");

        if (appLovinEnabled) {
            AppLovinAds.init(app);
        }

        boolean inMobiEnabled = isEnabled("GujratiRecipesuseInmobiAdsBanner")
                || isEnabled("GujratiRecipesuseInmobiAdsInterstitial");

        if (inMobiEnabled) {
            InMobiAds.init(app);
        }

        // The InMobi interstitial load is posted after 500 ms even when neither InMobi flag is on.
        scheduleDelayedInit();
    }

    private void fetchRemoteConfig(BaseApp app) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The settings call is asynchronous and the fetch below does not wait for it to finish.
        AdsLogger.runTask(this::applyConfigSettings);
        remoteConfig.fetchAndActivate()
                .addOnSuccessListener(ContextInitializer.getExecutor(), result -> onConfigFetched(app, result));
    }

    private boolean isEnabled(String key) {
        return remoteConfig.getBoolean(key);
    }

    private void applyConfigSettings() {
        remoteConfig.setConfigSettingsAsync(createFetchSettings());
    }

    private void onConfigFetched(BaseApp app, Boolean result) {
        initAdNetworks(app);
    }

    private void scheduleDelayedInit() {
        new Handler().postDelayed(DelayedInitializer::initInMobiDelayed, 500L);
    }
}
