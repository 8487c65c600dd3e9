/*
 * On any broadcast it asks the package manager for this app's launch intent and starts it. The
 * new-task flag is needed because a receiver has no activity task of its own.
 */
package com.torvivan.utils.push_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the tap on a push notification and opens the app.
 */
public class FirebaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }
}
