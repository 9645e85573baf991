/*
 * Owns a SettableTask and exposes it as a Task while letting the holder complete it with a result
 * or an exception. The set methods delegate directly, and the try variants return the task's own
 * boolean. The token constructor registers a CancelCallback that holds this source.
 */
package defpackage;

import com.google.android.gms.tasks.Task;

/** Wrapper for a task that can be explicitly completed by caller. */
public class TaskSource<TResult> {

    public final SettableTask source = new SettableTask<>();

    public TaskSource() {
    }

    public static SettableTask sourceOf(TaskSource taskSource) {
        return taskSource.source;
    }

    @NonNull2
    public Task<TResult> getTask() {
        return this.source;
    }

    public void setException(@NonNull2 Exception exception) {
        source.setException(exception);
    }

    public void setResult(@Nullable2 TResult result) {
        source.setResult(result);
    }

    public boolean trySetException(Exception exception) {
        return source.trySetException(exception);
    }

    public boolean trySetResult(Object result) {
        return source.trySetResult(result);
    }

    /**
     * The field initializer runs before this body, so the task already exists when the cancel
     * callback is registered.
     */
    public TaskSource(CancelToken token) {
        token.onCancel(new CancelCallback(this));
    }
}
