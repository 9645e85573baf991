/*
 * Runs one request through the core's client on the calling thread and hands the outcome to the
 * core's handler.
 */
package defpackage;

import com.google.android.gms.common.api.internal.BasePendingResult;

/** Executes the request and posts the outcome (what 0) or the failure (what 1) to the handler. */
final class PendingResultRunnable implements Runnable {
    public final ApiCore core;
    public final Result2 result;

    public PendingResultRunnable(ApiCore core, Result2 result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            // The flag stays true only while execute runs, because the finally block sets it back
            // to false even when execute throws.
            BasePendingResult.antestature.set(Boolean.TRUE);
            Outcome outcome = ((ApiClient) Preconditions2.checkNotNull(ApiCore.getClient(core)))
                    .execute(result);
            ApiCore.getHandler(core).sendMessage(ApiCore.getHandler(core)
                    .obtainMessage(0, outcome));
        } catch (RuntimeException e) {
            // Only RuntimeException is posted to the handler; an Error still runs the finally
            // block and then propagates.
            ApiCore.getHandler(core).sendMessage(ApiCore.getHandler(core)
                    .obtainMessage(1, e));
        } finally {
            BasePendingResult.antestature.set(Boolean.FALSE);
            // Cleanup runs on success and failure alike, so the core always finishes this request.
            ApiCore.finish(core, result);
            // get() may return null, and in that case detach is skipped.
            ResultCallback callback = (ResultCallback) ApiCore.getCallbackRef(core).get();
            if (callback != null) {
                callback.detach(core);
            }
        }
    }
}
