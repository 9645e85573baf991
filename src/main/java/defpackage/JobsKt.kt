/*
 * Top-level helpers for coroutine jobs and contexts. Each one forwards its arguments unchanged to
 * a job-prefixed function and returns that function's result. The extension forms pass their
 * receiver as the first argument.
 */
package defpackage

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

fun childScope(parent: Job? = null): JobHandle {
    return jobChildScope(parent)
}

fun cancelContext(context: CoroutineContext?, cause: CancellationException? = null) {
    jobCancel(context, cause)
}

fun reportError(parent: Job?, message: String, error: Throwable?) {
    jobReportError(parent, message, error)
}

/**
 * Suspends until jobCancelAndWait returns.
 */
suspend fun cancelAndWait(parent: Job) {
    jobCancelAndWait(parent)
}

fun cancelJob(context: CoroutineContext?, cause: CancellationException? = null) {
    jobCancelJob(context, cause)
}

/**
 * The continuation itself is passed to attachFuture together with the future, which may be null.
 */
fun CancellableContinuation<*>.bindFuture(future: Future<*>?) {
    attachFuture(this, future)
}

fun Job.attachChild(handle: DisposableHandle): DisposableHandle {
    return jobAttachChild(this, handle)
}

fun checkActive(context: CoroutineContext?) {
    jobCheckActive(context)
}

fun cancelChildren(parent: Job) {
    jobCancelChildren(parent)
}

/**
 * Returns a non-null Job, so any missing-job case is left to jobJobOf.
 */
fun CoroutineContext.jobOf(): Job {
    return jobJobOf(this)
}

/**
 * Both flags and the handler go straight to jobAttachHandle, and the returned handle comes from
 * that call.
 */
fun Job.attachHandle(onCompleting: Boolean, onCancelling: Boolean, handler: InternalCompletionHandler): DisposableHandle {
    return jobAttachHandle(this, onCompleting, onCancelling, handler)
}

fun CoroutineContext.isActive(): Boolean {
    return jobIsActive(this)
}
