// Stand-in for Google Play services' Task: a result that arrives later, handed to its success
// listeners on their executors.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * There is no failure state, so a result that never comes keeps listeners waiting, where Play
 * services would fail the task.
 */
public class Task<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;

    public synchronized Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        Runnable call = () -> executor.execute(() -> listener.onSuccess(result));
        if (complete) {
            call.run();
        } else {
            waiting.add(call);
        }
        return this;
    }

    /** Completes the task; called by the service that made it. */
    public synchronized void setResult(T result) {
        this.result = result;
        complete = true;
        waiting.forEach(Runnable::run);
        waiting.clear();
    }
}
