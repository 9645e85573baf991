/*
 * Main dispatcher that fails on use. Dispatching, delays, timeouts, dispatch checks and limited
 * parallelism all go through dispatchFailure, which reports that the Main dispatcher module failed
 * to initialize.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

private class MissingMainCoroutineDispatcher(
    private val cause: Throwable?,
    private val errorHint: String? = null
) : MainCoroutineDispatcher(), Delay {
    /**
     * Returns this same dispatcher, so immediate dispatch fails the same way.
     */
    override val immediate: MainCoroutineDispatcher
        get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatchFailure()

    fun dispatchFailure(): Nothing {
        if (cause == null) {
            uk9.agelast()
        }
        // When errorHint is present it is appended after a period, as in "...initialize. hint",
        // and cause is chained to the thrown exception.
        val suffix = errorHint?.let { ". $it" } ?: ""
        throw IllegalStateException("Module with the Main dispatcher had failed to initialize$suffix", cause)
    }

    override fun toString(): String = "Dispatchers.Main[missing${if (cause != null) ", cause=$cause" else ""}]"

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) = dispatchFailure()

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        dispatchFailure()
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = dispatchFailure()

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher = dispatchFailure()
}
