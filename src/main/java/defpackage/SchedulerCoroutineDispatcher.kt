/*
 * Adapts a scheduled executor into a coroutine dispatcher that also supports delays. Dispatched
 * blocks run through execute, while delays and timeouts use timed schedule calls. The executor
 * must be assigned before any method is used. Two dispatchers are equal when they wrap the same
 * executor instance, which matches the identity-based hash.
 */
package defpackage

import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
public class SchedulerCoroutineDispatcher : CoroutineDispatcher(), Delay {

    public lateinit var executor: ScheduledExecutor

    public override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // Resuming undispatched runs the continuation directly on the executor's thread instead of
        // dispatching it a second time.
        val handle = executor.schedule({ with(continuation) { resumeUndispatched(Unit) } }, timeMillis, TimeUnit.MILLISECONDS)
        continuation.disposeOnCancellation(handle)
    }

    public override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): DisposableHandle {
        val scheduledFuture = executor.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        return object : DisposableHandle {

            public override fun dispose() {
                scheduledFuture.dispose()
            }
        }
    }

    public override fun dispatch(context: CoroutineContext, block: Runnable) {
        executor.execute(block)
    }

    public override fun equals(other: Any?): Boolean {
        return other is SchedulerCoroutineDispatcher && other.executor === executor
    }

    public override fun hashCode(): Int {
        return System.identityHashCode(executor)
    }

    public override fun toString(): String {
        return executor.toString()
    }
}
