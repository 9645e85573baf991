// Stand-in for Play services' Task (not served here): the result of an operation, done at once or later.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    private boolean complete;
    private boolean canceled;
    private T result;
    private Exception exception;
    private final List<Runnable> listeners = new ArrayList<>();

    public synchronized boolean isComplete() { return complete; }

    public synchronized boolean isCanceled() { return canceled; }

    public synchronized boolean isSuccessful() { return complete && !canceled && exception == null; }

    public synchronized T getResult() {
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    public synchronized Exception getException() { return exception; }

    public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        Runnable call = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (this) {
            if (!complete) { listeners.add(call); return this; }
        }
        call.run();
        return this;
    }

    void finish(T result, Exception exception, boolean canceled) {
        List<Runnable> toCall;
        synchronized (this) {
            if (complete) return;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            this.complete = true;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toCall) r.run();
    }
}
