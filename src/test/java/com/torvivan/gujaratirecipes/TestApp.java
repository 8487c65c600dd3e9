/*
 * Helpers shared by the Robolectric tests. run advances the main looper, count and logged search
 * the captured log, and waitFor polls background work. serve writes a properties file, names it in
 * the remote.config system property and has FirebaseRemoteConfig fetch and activate it. reset
 * clears that property and the static noFill fields, so nothing leaks into the next test.
 */
package com.torvivan.gujaratirecipes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.inmobi.sdk.InMobiSdk;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/** Time, log lines and Remote Config values for tests of the app as Robolectric starts it. */
final class TestApp {
    /**
     * A relative path, so the tests must run with the module directory as working directory.
     */
    static final String SHIPPED_VALUES = "stubs/remote-config.properties";

    /** Lets the app's main looper run for this long. */
    static void run(long millis) {
        // idleFor moves the looper clock forward and runs every task due by then, including ones
        // posted meanwhile; run(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int count(String text) {
        // Matches any message containing the text, so a fragment like Value = AppLovin matches
        // longer lines.
        return (int) ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }

    static boolean logged(String text) {
        return count(text) > 0;
    }

    /** Waits for the work of background threads, running the main looper meanwhile. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 tries 20 ms apart, about five seconds, each also draining the main looper; the
        // final assert fails the test if done never became true.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            run(0);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Every key of the shipped Remote Config values. */
    static String[] allFlags() throws IOException {
        // Passing these to serve turns every shipped key off.
        return shipped().stringPropertyNames().toArray(new String[0]);
    }

    /** Makes the Remote Config server answer the shipped values with these keys off, and fetches them. */
    static void serve(String... off) throws IOException {
        Properties values = shipped();
        // Only the listed keys change; a listed key missing from the file is added as false.
        for (String key : off) {
            values.setProperty(key, "false");
        }
        // A fresh file per call, deleted when the JVM exits.
        File server = File.createTempFile("remote-config", ".properties");
        server.deleteOnExit();
        try (Writer writer = new FileWriter(server)) {
            values.store(writer, null);
        }
        System.setProperty("remote.config", server.getPath());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // run(0) drains whatever the fetch posted to the main looper before the caller goes on.
        run(0);
    }

    /** The shipped Remote Config values again, and networks that fill. */
    static void reset() {
        System.clearProperty("remote.config");
        AppLovinSdk.noFill = false;
        InMobiSdk.noFill = false;
        UnityAds.noFill = false;
    }

    private static Properties shipped() throws IOException {
        Properties values = new Properties();
        try (Reader reader = new FileReader(SHIPPED_VALUES)) {
            values.load(reader);
        }
        return values;
    }
}
