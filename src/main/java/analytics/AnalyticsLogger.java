/*
 * Sends single-parameter Firebase Analytics events with an "en_" prefix off the calling thread
 * through Utils.runAsync, and writes each event to the log synchronously. A shared
 * FirebaseAnalytics instance is created lazily from whichever context is available first.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import core.engine.app.Utils;
import app.ads.lifecycle.ActivityTracker;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torvivan.utils.content_provider.ContextInitializer;

public class AnalyticsLogger {

  private static volatile FirebaseAnalytics analytics;

  // Lazily creates the instance from the current activity or the application context
  private static FirebaseAnalytics getAnalytics() {
    // With neither an activity nor a provider context, null is returned and nothing is cached, so
    // the next call tries again.
    if (analytics == null) {
      Context context = null;
      if (ActivityTracker.getCurrentActivity() != null) {
        context = ActivityTracker.getCurrentActivity();
      } else if (ContextInitializer.getContext() != null) {
        context = ContextInitializer.getContext();
      }
      if (context != null) {
        analytics = FirebaseAnalytics.getInstance(context);
      }
    }
    return analytics;
  }

  private static Bundle createBundle(String key, String value) {
    Bundle bundle = new Bundle();
    bundle.putString(key, value);
    return bundle;
  }

  public static void logEventWithContext(Context ctx, String event, String key, String value) {
    Utils.runAsync(() -> {
      // The supplied context is used only if no instance exists yet.
      if (analytics == null) {
        analytics = FirebaseAnalytics.getInstance(ctx);
      }
      // For example, "banner_shown" is sent as "en_banner_shown".
      String eventType = "en_" + event;
      analytics.logEvent(eventType, createBundle(key, value));
    });
    Utils.log("FirebaseAnalytics: Event = " + event + ", Parameter = " + key + ", Value = " + value);
  }

  public static void logEvent(String event, String key, String value) {
    Utils.runAsync(() -> {
      FirebaseAnalytics analytics = getAnalytics();
      // Events are dropped while no context is available.
      if (analytics != null) {
        String eventType = "en_" + event;
        analytics.logEvent(eventType, createBundle(key, value));
      }
    });
    // Logged at once on the caller's thread, even if the async send later drops the event.
    Utils.log("FirebaseAnalytics: Event = " + event + ", Parameter = " + key + ", Value = " + value);
  }
}
