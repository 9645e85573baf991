package defpackage

/**
 * The shared default dispatcher. Requests for a parallelism at or above the core pool size
 * return this dispatcher itself, and it cannot be closed.
 */
internal object DefaultDispatcher : ExecutorDispatcher(
    SchedulerDefaults.CORE_POOL_SIZE,
    SchedulerDefaults.MAX_POOL_SIZE,
    SchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS,
    SchedulerDefaults.DEFAULT_SCHEDULER_NAME
) {
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcherLike {
        ParallelismChecks.checkParallelism(parallelism)
        // A limit at or above the core pool size restricts nothing, so the shared dispatcher is
        // returned itself.
        return if (parallelism >= SchedulerDefaults.CORE_POOL_SIZE) this else super.limitedParallelism(parallelism)
    }

    /**
     * Shared by all callers, so closing is always refused.
     */
    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String = "Dispatchers.Default"
}
