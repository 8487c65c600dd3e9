/*
 * Registers the activity tracker once per process at application start, before any activity is
 * created.
 */
package com.torvivan.app;

import android.app.Application;

import app.ads.lifecycle.ActivityTracker;

/**
 * The application named in the manifest. Attaches the activity callbacks, which start the ads.
 */
public class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityTracker.register(this);
    }
}
