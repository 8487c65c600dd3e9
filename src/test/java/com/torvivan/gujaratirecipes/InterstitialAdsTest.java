/*
 * Checks which interstitial is shown and how failures fall back. showInterstitial shows the first
 * ready network and logs an event. When the ad closes it runs AdCallbackHolder.pendingCallback,
 * and each close loads InMobi again. A failed load falls back to another network 3000 ms later, in
 * an order set by the Unity and AppLovin flags. The static noFill fields make a network's loads
 * fail.
 */
package com.torvivan.gujaratirecipes;

import static com.torvivan.gujaratirecipes.TestApp.allFlags;
import static com.torvivan.gujaratirecipes.TestApp.logged;
import static com.torvivan.gujaratirecipes.TestApp.run;
import static com.torvivan.gujaratirecipes.TestApp.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.applovin.AppLovinAds;
import app.ads.display.InterstitialAds;
import app.ads.model.AdCallbackHolder;
import app.ads.model.AdNetwork;
import com.applovin.sdk.AppLovinSdk;
import com.inmobi.sdk.InMobiSdk;
import com.unity3d.ads.UnityAds;
import core.engine.app.ads.mediation.InterstitialMediator;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    private static final String UNITY = "GujratiRecipesuseUnityAdsInterstitial";
    private static final String APPLOVIN = "GujratiRecipesuseAppLovinAdsInterstitial";

    /**
     * Counts how many times the pending step ran.
     */
    private final AtomicInteger pendingRuns = new AtomicInteger();

    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        TestApp.reset();
    }

    private void showWithPendingStep() {
        InterstitialAds.showInterstitial();
        // Set after the call but before run(0), so it is in place when the posted show and close
        // run.
        AdCallbackHolder.pendingCallback = pendingRuns::incrementAndGet;
        run(0);
    }

    @Test
    public void showsFirstReadyNetworkAndRunsThePendingStepOnClose() {
        // 800 ms to start plus 500 ms to the InMobi load, as AppStartTest shows; AppLovin is then
        // loaded by hand.
        run(1300);
        AppLovinAds.loadInterstitial();
        run(0);
        assertTrue(InterstitialAds.isInterstitialAvailable());

        // Clears the log so the next checks see only this show.
        ShadowLog.reset();
        showWithPendingStep();
        // Unity is shown first when ready, and its close runs the pending step and reloads InMobi.
        assertTrue(logged("Event = interstitial_shown, Parameter = network_name, Value = Unity"));
        assertTrue(pendingRuns.get() > 0);
        assertTrue(logged("Ads: InMobi Interstitial Loaded"));

        ShadowLog.reset();
        // The next show takes AppLovin, runs the step exactly once, and leaves AppLovin ready
        // again.
        pendingRuns.set(0);
        showWithPendingStep();
        assertTrue(logged("Value = AppLovin"));
        assertEquals(1, pendingRuns.get());
        assertTrue(AppLovinAds.isInterstitialReady());
        assertTrue(logged("Ads: InMobi Interstitial Loaded"));
    }

    @Test
    public void failedLoadFallsBackThreeSecondsLater() {
        run(800);
        // With InMobi's fills off, the manual load fails at once.
        InMobiSdk.noFill = true;
        InterstitialAds.prepareInMobi();
        run(0);
        assertTrue(logged("Ads: InMobi Interstitial Failed, Error: NO_FILL"));

        // Nothing at 2999 ms; at 3000 ms the fallback has loaded Unity.
        run(2999);
        assertFalse(logged("Ads: Unity Interstitial Loaded"));
        run(1);
        assertTrue(logged("Ads: Unity Interstitial Loaded"));
    }

    @Test
    public void exitDialogRequestsAnInMobiInterstitialOnceInMobiIsUp() {
        run(800);
        ShadowLog.reset();
        // A MainActivity built once the SDKs are up requests an InMobi interstitial during setup.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(logged("Ads: InMobi Interstitial Loaded"));
    }

    @Test
    public void showsNothingWhenNoneIsReadyAndFallsBackByFlags() throws Exception {
        AppLovinSdk.noFill = true;
        InMobiSdk.noFill = true;
        UnityAds.noFill = true;
        run(1300);
        // Every load now fails and names its network; with every flag off, no fallback follows.
        serve(allFlags());
        // Waits out the fallbacks already scheduled, which now find every flag off.
        run(3000);
        // Shows whatever loaded before the failures until nothing is available, letting each close
        // and reload run.
        while (InterstitialAds.isInterstitialAvailable()) {
            InterstitialAds.showInterstitial();
            run(3000);
        }
        ShadowLog.reset();
        // With nothing ready, showInterstitial shows nothing and logs no event.
        InterstitialAds.showInterstitial();
        run(0);
        assertFalse(logged("interstitial_shown"));

        // All flags on: Unity falls to AppLovin, and AppLovin and InMobi to Unity. With Unity and
        // AppLovin off, both go to InMobi. With only Unity off, InMobi goes to AppLovin. With all
        // flags off, nothing is chosen.
        assertEquals("AppLovin", fallbackAfter(AdNetwork.Unity));
        assertEquals("Unity", fallbackAfter(AdNetwork.AppLovin));
        assertEquals("Unity", fallbackAfter(AdNetwork.InMobi));
        assertEquals("InMobi", fallbackAfter(AdNetwork.Unity, UNITY, APPLOVIN));
        assertEquals("InMobi", fallbackAfter(AdNetwork.AppLovin, UNITY, APPLOVIN));
        assertEquals("AppLovin", fallbackAfter(AdNetwork.InMobi, UNITY));
        assertEquals("none", fallbackAfter(AdNetwork.Unity, allFlags()));
    }

    private static String fallbackAfter(AdNetwork failed, String... flagsOff) throws Exception {
        serve(flagsOff);
        ShadowLog.reset();
        InterstitialMediator.onInterstitialFailed(failed);
        run(3000);
        // The chosen network is read from its own failure line, since no network fills here.
        String chosen = "none";
        for (String network : new String[] {"Unity", "AppLovin", "InMobi"}) {
            if (logged("Ads: " + network + " Interstitial Failed")) {
                chosen = network;
            }
        }
        // The chosen network's own failure falls back again; every flag off ends that.
        serve(allFlags());
        run(3000);
        return chosen;
    }
}
