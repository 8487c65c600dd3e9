/*
 * Checks banners placed in the shared banner_holder slot. A screen gets an InMobi banner 500 ms
 * after creation, an AppLovin one when InMobi's flag is off, and none when both are off. A failed
 * network's slot passes to another five seconds later, and the banner goes when its screen is
 * destroyed. MainActivity and SplashActivity get no banner. fallbackAfter calls BannerMediator
 * directly to read the fallback order.
 */
package com.torvivan.gujaratirecipes;

import static com.torvivan.gujaratirecipes.TestApp.logged;
import static com.torvivan.gujaratirecipes.TestApp.run;
import static com.torvivan.gujaratirecipes.TestApp.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ads.display.BannerAds;
import app.ads.model.AdNetwork;
import com.applovin.mediation.ads.MaxAdView;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import core.engine.app.ads.mediation.BannerMediator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {

    /** A screen of the app with the shared banner slot. */
    public static class RecipeActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
        }
    }

    /**
     * Differs from RecipeActivity only in its class name, so a missing banner here comes from the
     * name alone.
     */
    public static class SplashActivity extends RecipeActivity {
    }

    @Before
    public void startSdks() {
        // Lets the SDKs start before a test builds any screen.
        run(800);
    }

    @After
    public void tearDown() {
        TestApp.reset();
    }

    private static ViewGroup bannerHolder(Activity screen) {
        return screen.findViewById(R.id.banner_holder);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void screenGetsInMobiBannerHalfASecondAfterCreation() {
        ViewGroup holder = bannerHolder(Robolectric.buildActivity(RecipeActivity.class).setup().get());

        // At 450 ms the slot is still empty; by 500 ms it holds the InMobi view.
        run(450);
        assertEquals(0, holder.getChildCount());
        run(50);
        assertTrue(holder.getChildAt(0) instanceof InMobiBanner);
        // The banner size is asked in dp: the screen's 320 dp, not its 640 px.
        assertEquals(320, holder.getChildAt(0).getMinimumWidth());
        // The event names the network and the screen's simple class name.
        assertTrue(logged("Event = banner_shown, Parameter = network_name, Value = InMobi (RecipeActivity)"));
    }

    @Test
    public void appLovinBannerWhenInMobiIsOffAndNoneWhenBothAreOff() throws Exception {
        Activity screen = Robolectric.buildActivity(RecipeActivity.class).setup().get();
        // Served after the screen exists, so showBanner is then called by hand against the new
        // value.
        serve("GujratiRecipesuseInmobiAdsBanner");

        BannerAds.showBanner(screen);
        // run(0) lets the posted placement run.
        run(0);
        assertTrue(bannerHolder(screen).getChildAt(0) instanceof MaxAdView);
        assertTrue(logged("Value = AppLovin (RecipeActivity)"));

        // With both banner flags off, showBanner only logs and places nothing.
        serve("GujratiRecipesuseInmobiAdsBanner", "GujratiRecipesuseAppLovinAdsBanner");
        BannerAds.showBanner(screen);
        assertTrue(logged("Ads: All Ad Networks are Disabled for Banner"));
    }

    @Test
    public void failedNetworkHandsTheSlotToTheOtherFiveSecondsLater() {
        // Every InMobi request now fails with NO_FILL until reset.
        InMobiSdk.noFill = true;
        ViewGroup holder = bannerHolder(Robolectric.buildActivity(RecipeActivity.class).setup().get());

        run(500);
        assertTrue(logged("Ads: InMobi Banner Failed to Load, Error: NO_FILL"));
        // 4900 ms after the failure the slot is still empty; the AppLovin view appears at the 5000
        // ms mark.
        run(4900);
        assertEquals(0, holder.getChildCount());
        run(100);
        assertTrue(holder.getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void destroyedScreenLosesItsBanner() {
        ActivityController<RecipeActivity> screen = Robolectric.buildActivity(RecipeActivity.class).setup();
        ViewGroup holder = bannerHolder(screen.get());
        run(500);
        assertEquals(1, holder.getChildCount());

        // Destroying goes through pause and stop as the lifecycle requires; it removes the banner
        // and logs its class and screen.
        screen.pause().stop().destroy();
        assertEquals(0, holder.getChildCount());
        assertTrue(logged("Ads: Destroying InMobiBanner adView in RecipeActivity"));
    }

    @Test
    public void mainActivityAndSplashScreensGetNoBanner() {
        ViewGroup main = bannerHolder(Robolectric.buildActivity(MainActivity.class).setup().get());
        ViewGroup splash = bannerHolder(Robolectric.buildActivity(SplashActivity.class).setup().get());

        // One second is well past the 500 ms delay, so an empty slot means no banner was
        // scheduled.
        run(1000);
        assertEquals(0, main.getChildCount());
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void fallbackOrderAfterEachNetwork() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With every flag on, Unity and InMobi fall back to AppLovin, and AppLovin falls back to
        // InMobi.
        assertTrue(fallbackAfter(AdNetwork.Unity, main) instanceof MaxAdView);
        assertTrue(fallbackAfter(AdNetwork.AppLovin, main) instanceof InMobiBanner);
        assertTrue(fallbackAfter(AdNetwork.InMobi, main) instanceof MaxAdView);

        // With AppLovin's banner off, Unity falls to InMobi, and InMobi has nothing left, so the
        // container stays empty.
        serve("GujratiRecipesuseAppLovinAdsBanner");
        assertTrue(fallbackAfter(AdNetwork.Unity, main) instanceof InMobiBanner);
        assertNull(fallbackAfter(AdNetwork.InMobi, main));
    }

    private static Object fallbackAfter(AdNetwork failed, Activity screen) {
        // A fresh container per call keeps one result from showing up in the next.
        ViewGroup container = new RelativeLayout(screen);
        BannerMediator.onBannerFailed(failed, container);
        // 5000 ms covers the fallback delay.
        run(5000);
        return container.getChildAt(0);
    }
}
