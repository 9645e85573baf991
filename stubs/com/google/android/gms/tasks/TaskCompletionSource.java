// Stand-in for Play services' TaskCompletionSource (not served here): completes the Task it holds.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public TaskCompletionSource() {}

    public TaskCompletionSource(CancellationToken token) {
        token.onCanceled(() -> task.finish(null, null, true));
    }

    public Task<T> getTask() { return task; }

    public void setResult(T result) { task.finish(result, null, false); }

    public void setException(Exception e) { task.finish(null, e, false); }
}
