/*
 * Robolectric tests of two outward paths. Analytics events are logged at once on the calling
 * thread and reach Firebase Analytics later, off the main thread, under an en_ prefix. Push
 * messages with a title and body become one notification that a newer message replaces; tapping it
 * starts MainActivity in a new task. Log lines are read, and background work awaited, through
 * TestApp's helpers.
 */
package com.torvivan.gujaratirecipes;

import static com.torvivan.gujaratirecipes.TestApp.logged;
import static com.torvivan.gujaratirecipes.TestApp.run;
import static com.torvivan.gujaratirecipes.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import analytics.AnalyticsLogger;
import com.google.firebase.messaging.RemoteMessage;
import com.torvivan.utils.push_service.FirebasePushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndPushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void eventsReachFirebaseAnalyticsOffTheMainThread() throws Exception {
        // Android creates the manifest's providers before the app; Robolectric when one is first asked for.
        app.getContentResolver().acquireContentProviderClient("com.torvivan.gujaratirecipes.contextinitializer").close();
        // The first line is asserted at once because it is written on the calling thread, while
        // the Firebase line needs waitFor because another thread writes it.
        AnalyticsLogger.logEvent("recipe_opened", "recipe", "Undhiyu");
        assertTrue(logged("FirebaseAnalytics: Event = recipe_opened, Parameter = recipe, Value = Undhiyu"));
        waitFor(() -> logged("Logging event: en_recipe_opened, recipe=Undhiyu"));

        // The variant taking an explicit context ends the same way, with the same en_ prefix.
        AnalyticsLogger.logEventWithContext(app, "share", "recipe", "Thepla");
        assertTrue(logged("FirebaseAnalytics: Event = share, Parameter = recipe, Value = Thepla"));
        waitFor(() -> logged("Logging event: en_share, recipe=Thepla"));
    }

    @Test
    public void pushMessageShowsNotificationThatOpensTheApp() throws Exception {
        // Built through the service lifecycle so its onCreate has run before a message arrives.
        FirebasePushService service = Robolectric.buildService(FirebasePushService.class).create().get();
        service.onMessageReceived(new RemoteMessage("New recipe", "Try Khandvi today"));

        // Looks up the notification under the id the service posts with. The checks pin its title,
        // body and expanded big-text, its channel and that channel's creation, small icon, colour
        // and auto-cancel flag.
        Notification shown = shadowOf(notifications).getNotification(4896);
        assertEquals("New recipe", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try Khandvi today", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Try Khandvi today", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("121212", shown.getChannelId());
        assertNotNull(notifications.getNotificationChannel("121212"));
        assertEquals(R.drawable.bell_icon, shown.getSmallIcon().getResId());
        assertEquals(Color.GREEN, shown.color);
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // run(0) drains the main looper so whatever the pending intent triggers has run before the
        // started activity is read.
        shown.contentIntent.send();
        run(0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The second message reuses the same id, so it replaces the first: still one notification,
        // now with the new title.
        service.onMessageReceived(new RemoteMessage("Second recipe", "Try Handvo"));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("Second recipe",
                shadowOf(notifications).getNotification(4896).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void dataOnlyMessageShowsNothing() {
        FirebasePushService service = Robolectric.buildService(FirebasePushService.class).create().get();
        // Null title and body stand for a message with no notification part, and nothing is
        // posted.
        service.onMessageReceived(new RemoteMessage(null, null));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
