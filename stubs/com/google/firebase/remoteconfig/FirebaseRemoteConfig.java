// Stand-in for Firebase Remote Config. Its server is a properties file, stubs/remote-config.properties
// unless the system property remote.config names another: fetchAndActivate() fetches it on the main
// looper, later than the call, activates its values and completes its task. getBoolean answers the
// activated value, false before the first fetch and for a missing key.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Properties activated = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public synchronized boolean getBoolean(String key) {
        // Only "true", in any case, counts here, where Firebase also reads 1, t, yes, y and on as
        // true.
        return Boolean.parseBoolean(activated.getProperty(key));
    }

    /** The stand-in's server sets no fetch limit, so there is nothing to apply. */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /** The result tells whether the activated values changed. */
    public Task<Boolean> fetchAndActivate() {
        Task<Boolean> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            Properties fetched = new Properties();
            String server = System.getProperty("remote.config", "stubs/remote-config.properties");
            try (Reader reader = new FileReader(server)) {
                fetched.load(reader);
            } catch (IOException e) {
                Log.w("FirebaseRemoteConfig", "Fetch failed from " + server, e);
                // On a read failure the task never completes, where Firebase would fail it, so
                // success listeners are never called.
                return;
            }
            boolean changed;
            synchronized (this) {
                changed = !fetched.equals(activated);
                activated.clear();
                activated.putAll(fetched);
            }
            task.setResult(changed);
        });
        return task;
    }
}
