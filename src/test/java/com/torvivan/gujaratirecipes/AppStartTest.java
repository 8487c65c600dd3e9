/*
 * Starts the app as Robolectric does and checks when ad SDKs start relative to the Remote Config
 * flags. No SDK starts before 800 ms after launch, and every enabled one starts at that mark. The
 * next InMobi interstitial load comes 500 ms after that. With every flag served off, none starts.
 * tearDown restores shipped config and filling networks.
 */
package com.torvivan.gujaratirecipes;

import static com.torvivan.gujaratirecipes.TestApp.allFlags;
import static com.torvivan.gujaratirecipes.TestApp.count;
import static com.torvivan.gujaratirecipes.TestApp.logged;
import static com.torvivan.gujaratirecipes.TestApp.run;
import static com.torvivan.gujaratirecipes.TestApp.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app as Robolectric starts it: BaseApp from the manifest, then MainActivity. The README's start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() {
        TestApp.reset();
    }

    @Test
    public void startsEveryEnabledSdkAfterTheRemoteConfigFetch() {
        long start = SystemClock.uptimeMillis();
        Robolectric.buildActivity(MainActivity.class).setup();

        // Runs the looper to 1 ms short of 800 ms after start, whatever setup used; if setup took
        // 30 ms, this runs 769 ms.
        run(start + 799 - SystemClock.uptimeMillis());
        assertFalse(logged("SDK Initialised"));
        run(1);
        assertTrue(logged("Ads: Unity SDK Initialised"));
        assertTrue(logged("Ads: AppLovin SDK Initialised"));
        assertTrue(logged("Ads: InMobi SDK Initialised"));

        // Counts rather than checks presence, since InMobi loads already logged must not pass for
        // the new one.
        int inMobiLoads = count("Ads: InMobi Interstitial Loaded");
        run(499);
        assertEquals(inMobiLoads, count("Ads: InMobi Interstitial Loaded"));
        run(1);
        assertEquals(inMobiLoads + 1, count("Ads: InMobi Interstitial Loaded"));

        // Lets the remaining delayed work run before tearDown resets the flags.
        run(3000);
    }

    @Test
    public void startsNoSdkWithEveryFlagOff() throws Exception {
        // Served before the activity is built, so start-up already sees every key as false.
        serve(allFlags());
        Robolectric.buildActivity(MainActivity.class).setup();

        run(3000);
        assertFalse(logged("SDK Initialised"));
    }
}
