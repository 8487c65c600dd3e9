// Stand-in for Firebase Cloud Messaging's message: r() is its notification, null for a data-only
// message.
package com.google.firebase.messaging;

public class t0 {
    private final Notification notification;

    /** A message with this title and body, or a data-only one when both are null. */
    public t0(String title, String body) {
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Notification r() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        /** The title. */
        public String c() {
            return title;
        }

        /** The body. */
        public String a() {
            return body;
        }
    }
}
