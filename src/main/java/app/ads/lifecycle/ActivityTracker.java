/*
 * Lifecycle callbacks that start ad setup and manage banners per activity. register attaches the
 * tracker and builds AdsBootstrap 800 ms later. Each created activity except splash screens gets
 * showBanner 500 ms after creation, and each destroyed activity has its banner removed. The most
 * recently resumed trackable activity is kept as a weak reference for getCurrentActivity.
 */
package app.ads.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import app.recipes.ads.AdsLogger;
import app.ads.core.AdsBootstrap;
import app.ads.display.BannerAds;

import com.torvivan.app.BaseApp;

import java.lang.ref.WeakReference;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * A weak reference, so a finished activity can still be collected; get() returns null before
     * any resume or once the activity is collected.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    // Only activities whose name contains both "Proxy" and "Billing" are skipped
    private boolean isTrackable(Activity activity) {
        return !activity.getClass().getSimpleName().contains("Proxy")
                || !activity.getClass().getSimpleName().contains("Billing");
    }

    public static synchronized void register(BaseApp app) {
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
        AdsLogger.log("App Activity Callbacks attached");

        // AdsBootstrap is created on the calling thread's looper 800 ms after registration rather
        // than immediately.
        new Handler().postDelayed(() -> new AdsBootstrap(app), 800);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!isTrackable(activity)) {
            return;
        }

        // The name is lowercased first, so "Splash" or "SPLASH" also matches and gets no banner.
        if (activity.getClass().getSimpleName().toLowerCase().contains("splash")) {
            return;
        }

        // The posted runnable keeps a strong reference to the activity for the 500 ms delay.
        new Handler().postDelayed(() -> BannerAds.showBanner(activity), 500);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Runs for every activity, including ones skipped in onActivityCreated; destroyBanner
        // returns early when there is no container or no child.
        AdsLogger.runTaskSafely(() -> BannerAds.destroyBanner(activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isTrackable(activity)) {
            currentActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
