/*
 * Writes the ads code's debug and error lines under one tag. Also runs a task either letting its
 * exceptions through or catching and logging them.
 */
package app.recipes.ads;

import android.util.Log;
import android.view.View;

/**
 * Log lines of the ads layer, and tasks run with or without their errors caught.
 */
public class AdsLogger {
    private static final String TAG = "AdsLogger";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * Runs the task on the calling thread and catches nothing, so anything it throws reaches the
     * caller.
     */
    public static void runTask(Runnable task) {
        task.run();
    }

    /** Runs the task and logs what it throws instead of throwing it. */
    public static void runTaskSafely(Runnable task) {
        try {
            task.run();
        } catch (Throwable t) {
            Log.e(TAG, "Task failed", t);
        }
    }

    public static void logClick(View view) {
        log("Clicked " + view.getClass().getSimpleName() + " (id " + view.getId() + ")");
    }
}
