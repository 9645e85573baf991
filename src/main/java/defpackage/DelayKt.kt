/*
 * Suspending delay helpers built on cancellable continuations, which resume through the context's
 * Delay or DefaultDelay.
 */
package defpackage

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The empty block never resumes, so this returns only by throwing when cancelled.
 */
suspend fun awaitCancellation(): Nothing {
    suspendCancellableCoroutine<Nothing> {}
}

suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0L) return // don't delay
    return suspendCancellableCoroutine sc@ { continuation: CancellableContinuation<Unit> ->
        if (timeMillis < Long.MAX_VALUE) {
            // Long.MAX_VALUE is never scheduled, so that delay lasts until cancellation.
            continuation.context.delay.scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }
}

suspend fun delay(duration: Duration) = delay(duration.toDelayMillis())

/**
 * Uses DefaultDelay when the interceptor is absent or not a Delay.
 */
internal val CoroutineContext.delay: Delay get() = get(ContinuationInterceptor) as? Delay ?: DefaultDelay


/**
 * Rounds up to whole milliseconds: 1 ns gives 1, and 2 ms stays 2; zero or negative gives 0.
 */
internal fun Duration.toDelayMillis(): Long =
    if (isPositive()) (this + 999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds else 0
