package defpackage

import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import io.ktor.utils.io.ByteReadChannel

/**
 * Handler for waiting until it is marked as closed.
 */
class CloseWaitHandler {

    /**
     * Ready flag.
     */
    var ready: Boolean = false

    /**
     * Read channel.
     */
    lateinit var channel: ByteReadChannel

    /**
     * Backing job for waiting for the close.
     */
    @Volatile
    private var _closeWaitJob: Any? = null

    /**
     * Job for waiting for the close, created lazily and cancelled at once if already closed.
     */
    private val closeWaitJob: Job
        get() {
            // Retries until a job is read or this caller's compare-and-set installs one.
            while (true) {
                val job = _closeWaitJob as Job?
                if (job != null) return job
                val newJob = Job()
                if (closeWaitJobUpdater.compareAndSet(this, null, newJob)) {
                    // Rechecked after installing: if close() already took the slot, no one else
                    // would cancel this job.
                    if (closed == 1) newJob.cancel()
                    return newJob
                }
            }
        }

    /**
     * Closed flag.
     */
    @Volatile
    private var closed: Int = 0

    /**
     * Waits until it is closed.
     */
    public suspend fun awaitClose() {
        // Skips creating a job once closed; join on a cancelled job would also return at once.
        if (closed == 1) return
        val job = closeWaitJob
        job.join()
    }

    /**
     * Marks as closed and cancels the waiting job.
     */
    public fun close() {
        // Set before clearing the slot, so a getter racing with close sees the flag and cancels
        // its own job.
        closed = 1
        (closeWaitJobUpdater.getAndSet(this, null) as Job?)?.cancel()
    }

    private companion object {
        /**
         * Atomic updater for the _closeWaitJob.
         */
        private val closeWaitJobUpdater: AtomicReferenceFieldUpdater<CloseWaitHandler, Any?> = AtomicReferenceFieldUpdater.newUpdater(
            CloseWaitHandler::class.java,
            Any::class.java,
            "_closeWaitJob"
        )
    }

}
