/*
 * Lets a dispatcher schedule the resumption of a suspended coroutine after a delay;
 * invokeOnTimeout falls back to defaultDelay unless an implementation overrides it.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.suspendCancellableCoroutine

interface Delay {
    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle = defaultDelay.invokeOnTimeout(timeMillis, block, context)

    @Deprecated(level = DeprecationLevel.ERROR, message = "Deprecated without replacement as an internal method never intended for public use")
    suspend fun delay(time: Long) {
        // Zero or negative times return at once without suspending; otherwise the implementation
        // must resume the continuation after the time has passed.
        return if (time <= 0) Unit else suspendCancellableCoroutine { scheduleResumeAfterDelay(time, it) }
    }
}
