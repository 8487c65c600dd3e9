// Stand-in for Firebase Cloud Messaging's service: s(token) and q(message) for the app to override.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** A new registration token. */
    public void s(String token) {
    }

    /** A message arrived. */
    public void q(t0 message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
