// Stand-in for androidx.core's notification compat classes, with the members this app calls:
// e_2 the builder and c_2 the big-text style, handed on to android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class g {

    public static class e_2 {
        private final Notification.Builder builder;

        public e_2(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId)
                    : new Notification.Builder(context);
        }

        /** The title. */
        public e_2 k(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** The body. */
        public e_2 j(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** The accent colour. */
        public e_2 h(int color) {
            builder.setColor(color);
            return this;
        }

        /** The small icon. */
        public e_2 v(int iconId) {
            builder.setSmallIcon(iconId);
            return this;
        }

        /** Whether a tap removes the notification. */
        public e_2 f(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** The vibration pattern. */
        public e_2 z(long[] pattern) {
            builder.setVibrate(pattern);
            return this;
        }

        /** Whether the time is shown. */
        public e_2 s(boolean show) {
            builder.setShowWhen(show);
            return this;
        }

        /** The intent a tap sends. */
        public e_2 i(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** The style. */
        public e_2 x(c_2 style) {
            builder.setStyle(style.style);
            return this;
        }

        /** Builds the notification. */
        public Notification b() {
            return builder.build();
        }
    }

    public static class c_2 {
        private final Notification.BigTextStyle style = new Notification.BigTextStyle();

        /** The big text. */
        public c_2 g(CharSequence text) {
            style.bigText(text);
            return this;
        }
    }
}
