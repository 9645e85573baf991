package defpackage

import java.util.concurrent.CancellationException

/**
 * Creates a new completable job with an optional [parent].
 */
public fun createJob(parent: Job? = null): CompletableJob = JobImpl(parent)

/**
 * Cancels the job of this context, if it has one.
 */
public fun CoroutineContext.cancel(cause: CancellationException? = null) {
    get(Job.Key)?.cancel(cause)
}

/**
 * Message and cause go into one cancellation exception passed to cancel().
 */
internal fun Job.cancelWithMessage(message: String, cause: Throwable?) {
    cancel(cancellationException(message, cause))
}

/**
 * Cancels the job and then waits for it via [join].
 */
public suspend fun Job.cancelAndJoin() {
    // The job is cancelled first, so join() waits for it to finish cancelling rather than to
    // complete normally.
    cancel()
    join()
}

/**
 * Cancels all children of the [Job] in this context, without touching the state of this job itself
 * with an optional [cause] to cancel with.
 *
 * Does nothing if there is no job in the context or if the job has no children.
 */
public fun CoroutineContext.cancelChildren(cause: CancellationException? = null) {
    get(Job.Key)?.children()?.forEach { it.cancel(cause) }
}

/**
 * Disposes a specified [handle] when this job is complete.
 */
public fun Job.disposeOnCompletion(handle: DisposableHandle): DisposableHandle =
    attachHandler(handler = DisposeOnCompletion(handle))

/**
 * Throws the job's cancellation exception if it is no longer active.
 */
public fun Job.ensureActive() {
    // An inactive job throws whatever getCancellationException() returns, keeping its cause.
    if (!isActive) throw getCancellationException()
}

/**
 * Retrieves the current [Job] instance from the coroutine context or fails with [IllegalStateException].
 */
public val CoroutineContext.job: Job
    get() = get(Job.Key) ?: error("Current context doesn't contain Job in it: $this")

/**
 * Attaches [handler] to be invoked on completion of this job.
 */
public fun Job.attachHandler(
    onCancelling: Boolean = false,
    invokeImmediately: Boolean = true,
    handler: InternalCompletionHandler
): DisposableHandle {
    // A JobSupport takes the internal handler directly. Any other Job gets it wrapped as a plain
    // completion callback.
    return if (this is JobSupport) invokeOnCompletionInternal(onCancelling, invokeImmediately, handler)
    else invokeOnCompletion(onCancelling, invokeImmediately, handler::invoke)
}

/**
 * Returns whether the job of this context is active; `true` if the context has no job.
 */
public fun CoroutineContext.isActive(): Boolean =
    get(Job.Key)?.isActive ?: true

/**
 * Throws if the job of this context is no longer active.
 */
public fun CoroutineContext.ensureActive() {
    get(Job.Key)?.ensureActive()
}
