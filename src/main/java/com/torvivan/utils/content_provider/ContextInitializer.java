/*
 * Stores the application context in a static volatile field from a manifest provider's onCreate,
 * and hands out a main-thread executor. Code without an activity can reach both through static
 * getters. Until the provider has been created, getContext returns null. The provider serves no
 * data: its query, type and change methods return null or zero.
 */
package com.torvivan.utils.content_provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Keeps the application context from the moment its provider is created, before
 * Application.onCreate, for code that runs without an activity.
 */
public class ContextInitializer {

    /**
     * Volatile, so a context written on the main thread is seen by any background thread that
     * reads it later.
     */
    private static volatile Context appContext;

    /**
     * Each task is posted to the main looper's handler, so it runs later rather than inline, even
     * when called on the main thread.
     */
    private static final Executor mainExecutor = new Handler(Looper.getMainLooper())::post;

    public static Context getContext() {
        return appContext;
    }

    /** Runs each task on the main thread. */
    public static Executor getExecutor() {
        return mainExecutor;
    }

    /**
     * The provider declared in the manifest. It is a nested class because ContentProvider's own
     * final getContext() leaves no room for the static one above.
     */
    public static class Provider extends ContentProvider {

        @Override
        public boolean onCreate() {
            // This getContext is ContentProvider's own, not the static getter; keeping its
            // application context holds one process-wide context.
            appContext = getContext().getApplicationContext();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
