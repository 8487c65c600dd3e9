/*
 * Writes the ad networks' fixed-format debug lines under one tag; the tests search for these exact
 * texts. Also posts work to the main looper or to one shared background thread.
 */
package core.engine.app;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Log lines of the ad networks, and the two threads they run on.
 */
public class Utils {
  private static final String TAG = "Ads";

  /**
   * A single thread, so tasks given to runAsync run one at a time in the order submitted.
   */
  private static final ExecutorService background = Executors.newSingleThreadExecutor();

  public static void log(String message) {
    Log.d(TAG, message);
  }

  public static void logSdkInitialized(String network) {
    log("Ads: " + network + " SDK Initialised");
  }

  public static void logBannerLoaded(String network) {
    log("Ads: " + network + " Banner Loaded");
  }

  public static void logBannerFailed(String network, Object error) {
    log("Ads: " + network + " Banner Failed to Load, Error: " + error);
  }

  public static void logInterstitialLoaded(String network) {
    log("Ads: " + network + " Interstitial Loaded");
  }

  public static void logInterstitialLoadFailed(String network) {
    log("Ads: " + network + " Interstitial Failed to Load");
  }

  public static void logInterstitialFailed(String network, Object error) {
    log("Ads: " + network + " Interstitial Failed, Error: " + error);
  }

  public static void runOnUiThread(Runnable task) {
    // A new handler on the main looper posts even when called from the main thread, so the task
    // always runs later, never inline.
    new Handler(Looper.getMainLooper()).post(task);
  }

  public static void runAsync(Runnable task) {
    background.execute(task);
  }
}
