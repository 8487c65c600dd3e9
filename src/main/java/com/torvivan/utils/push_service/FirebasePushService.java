/*
 * Receives Firebase Cloud Messaging messages and shows those carrying a notification payload as a
 * system notification. Data flows from onMessageReceived to showNotification, which builds the
 * notification, ensures its channel exists and then posts it. Tapping the notification sends a
 * broadcast to FirebaseBroadcastReceiver.
 */
package com.torvivan.utils.push_service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torvivan.gujaratirecipes.R;

public class FirebasePushService extends FirebaseMessagingService {
    /**
     * The builder and the channel both use this id, so they must stay the same value.
     */
    private final String channelId = "121212";


    private void createNotificationChannel(NotificationManager notificationManager) {
        // Notification channels exist only from Android 8.0 (API 26), and creating a channel that
        // already exists leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, "Alert Notification"
                            , NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private void showNotification(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, FirebaseBroadcastReceiver.class);
        // FLAG_ONE_SHOT lets this broadcast fire only once.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setContentTitle(title)
                .setContentText(message)
                .setColor(Color.GREEN)
                .setSmallIcon(R.drawable.bell_icon)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message));

        createNotificationChannel(notificationManager);
        // Because this id is fixed, each new message replaces the notification already shown
        // instead of adding another.
        notificationManager.notify(4896, builder.build());
    }

    @Override
    public void onNewToken(String token) {

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Messages without a notification show nothing.
        if (message.getNotification() != null) {
            showNotification(message.getNotification().getTitle(), message.getNotification().getBody());
        }
    }
}
