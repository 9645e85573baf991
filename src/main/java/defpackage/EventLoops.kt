package defpackage

/**
 * Helpers for the event loop of the current thread.
 */
internal object EventLoops {
    /**
     * Creates a new event loop bound to the current thread.
     */
    fun createEventLoop(): EventLoop =
        ThreadEventLoop(Thread.currentThread())

    /**
     * Returns the next time of the current thread's event loop, or [Long.MAX_VALUE]
     * if the current thread has no event loop.
     */
    fun nextTimeNanos(): Long =
        EventLoopHolder.currentOrNull()?.nextTime ?: Long.MAX_VALUE
}
