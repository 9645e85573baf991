/*
 * Runs queued tasks on one lazily started daemon thread that exits after an idle keep-alive period
 * and is started again when work remains. Callers reach the worker through the thread getter,
 * which starts it under this object's lock; run() then loops over processNextEvent() and parks
 * between events. A volatile status, changed inside synchronized methods, tells the loop whether
 * it may start, keep going or must stop.
 */
package defpackage

import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport

internal object DefaultExecutor : EventLoopBase(), Runnable {
    init {
        incrementUseCount()
    }

    // idle time after which the thread terminates, configurable through a system property
    private val KEEP_ALIVE_NANOS: Long = TimeUnit.MILLISECONDS.toNanos(
        try {
            // A missing or unparsable property falls back to 1000 ms, which the conversion turns
            // into 1_000_000_000 ns.
            java.lang.Long.getLong("kotlinx.coroutines.DefaultExecutor.keepAlive", 1000L)
        } catch (e: SecurityException) {
            1000L
        }
    )

    /**
     * Values held by debugStatus; it starts at zero before any run.
     */
    private const val THREAD_RUNNING = 1
    private const val SHUTDOWN_REQUESTED = 2
    private const val FORCE_COMPLETED = 3
    private const val SHUTDOWN = 4

    @Volatile
    private var _thread: Thread? = null

    @Volatile
    private var debugStatus: Int = 0

    override fun runAfterTimeout(timeMillis: Long, block: Runnable, context: DispatchContext): TimeoutHandle =
        scheduleRunAfterTimeout(timeMillis, block)

    /**
     * Reading this starts the worker when none is alive, so a plain read also serves to recreate
     * it.
     */
    override val thread: Thread
        get() = _thread ?: ensureThread()

    override fun enqueueDelayed(now: Long, delayedTask: DelayedTask) {
        rejectShutdown()
    }

    override fun dispatch(block: Runnable) {
        // Checked before queueing, so no task is accepted once shutdown() has set SHUTDOWN.
        if (isShutDown) rejectShutdown()
        super.dispatch(block)
    }

    @Synchronized
    fun acknowledgeShutdownIfRequested() {
        // Acts only in SHUTDOWN_REQUESTED or FORCE_COMPLETED; it then empties the queues and wakes
        // every thread waiting on this object's monitor.
        if (!isActiveState()) return
        debugStatus = FORCE_COMPLETED
        clearQueues()
        (this as java.lang.Object).notifyAll()
    }

    private fun ensureThread(): Thread = synchronized(this) {
        // Re-reads _thread under the lock so two racing callers start just one thread.
        _thread ?: createThreadSync()
    }

    // must be invoked under synchronized(this)
    private fun createThreadSync(): Thread {
        val thread = Thread(this, "kotlinx.coroutines.DefaultExecutor")
        _thread = thread
        thread.contextClassLoader = DefaultExecutor::class.java.classLoader
        thread.isDaemon = true // don't prevent JVM shutdown
        thread.start()
        return thread
    }

    override fun shutdown() {
        debugStatus = SHUTDOWN
        super.shutdown()
    }

    val isShutDown: Boolean get() = debugStatus == SHUTDOWN

    fun isActiveState(): Boolean {
        val status = debugStatus
        return status == SHUTDOWN_REQUESTED || status == FORCE_COMPLETED
    }

    @Synchronized
    fun tryBeginRun(): Boolean {
        // Besides refusing in those two states, a successful start wakes threads waiting on the
        // monitor.
        if (isActiveState()) return false // cannot begin run while is completing or shutdown
        debugStatus = THREAD_RUNNING
        (this as java.lang.Object).notifyAll()
        return true
    }

    private fun rejectShutdown(): Nothing {
        throw RejectedExecutionException(
            "DefaultExecutor was shut down. " +
                    "This error indicates that Dispatchers.shutdown() was invoked prior to completion of exiting coroutines, leaving coroutines in incomplete state. " +
                    "Please refer to Dispatchers.shutdown documentation for more details"
        )
    }

    override fun run() {
        EventLoopHolder.eventLoop = DefaultExecutor
        TimeHolder.timeSource?.onThreadStart()
        try {
            if (!tryBeginRun()) {
                return
            }
            // Long.MAX_VALUE means no idle deadline has been set yet.
            var shutdownNanos = Long.MAX_VALUE
            while (true) {
                Thread.interrupted() // clears the interrupted flag
                var parkNanos = processNextEvent()
                // Any result below Long.MAX_VALUE means work is pending, so the else branch clears
                // the deadline and the keep-alive countdown restarts on the next idle pass.
                if (parkNanos == Long.MAX_VALUE) {
                    // nothing to do, initialize shutdown timeout
                    val now = TimeHolder.timeSource?.nanoTime() ?: System.nanoTime()
                    // The deadline is fixed once per idle stretch: with the default keep-alive and
                    // now = 5_000_000_000 it becomes 6_000_000_000, and later idle passes park
                    // only for what remains.
                    if (shutdownNanos == Long.MAX_VALUE) shutdownNanos = now + KEEP_ALIVE_NANOS
                    val tillShutdown = shutdownNanos - now
                    if (tillShutdown <= 0) return // shut thread down
                    parkNanos = parkNanos.coerceAtMost(tillShutdown)
                } else
                    shutdownNanos = Long.MAX_VALUE
                // A zero wait means more work is ready, so the loop goes round again without
                // parking.
                if (parkNanos > 0) {
                    // check if shutdown was requested and bail out in this case
                    if (isActiveState()) return
                    TimeHolder.timeSource?.parkNanos(this, parkNanos) ?: LockSupport.parkNanos(this, parkNanos)
                }
            }
        } finally {
            // Clearing _thread first lets the thread getter start a fresh worker; the queue check
            // below catches tasks dispatched while this one was exiting.
            _thread = null // this thread is dead
            acknowledgeShutdownIfRequested()
            TimeHolder.timeSource?.onThreadStop()
            // recheck if queues are empty after _thread reference was set to null
            if (!isEmptyQueue) thread // recreate thread if it is needed
        }
    }
}
