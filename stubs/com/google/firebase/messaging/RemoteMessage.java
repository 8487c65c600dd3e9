// Stand-in for Firebase Cloud Messaging's message: getNotification() is its notification, null for a
// data-only message.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    /** A message with this title and body, or a data-only one when both are null. */
    public RemoteMessage(String title, String body) {
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
