package defpackage

import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.loop

private const val WORKING = 0
private const val FINISHED = 1
private const val INTERRUPTING = 2
private const val INTERRUPTED = 3

/**
 * Interrupts the thread that created it when the job is cancelling, unless the work has finished.
 */
private class BlockingJobHandler(private val job: Job) : InternalCompletionHandler {

    /**
     * Moves WORKING to FINISHED, or WORKING to INTERRUPTING to INTERRUPTED; no other transitions
     * occur.
     */
    private val _state = atomic(WORKING)
    /**
     * Captured at construction, so the handler must be created on the thread that should be
     * interrupted.
     */
    private val thread = Thread.currentThread()
    var handle: DisposableHandle? = null

    override fun invoke(cause: Throwable?) {
        _state.loop { state ->
            when (state) {
                // This CAS and the one in release let only one side leave WORKING, so the thread
                // is never interrupted after release finished.
                WORKING -> if (_state.compareAndSet(WORKING, INTERRUPTING)) {
                    thread.interrupt()
                    _state.value = INTERRUPTED
                    return
                }
                FINISHED, INTERRUPTING, INTERRUPTED -> return
                else -> illegalState(state)
            }
        }
    }

    fun illegalState(state: Int): Nothing =
        error("Illegal state $state")

    fun start() {
        // With invokeImmediately, invoke may already run here if the job is cancelling.
        handle = job.invokeOnCompletion(onCancelling = true, invokeImmediately = true, handler = this)

        // Leaves only once the state is known to be valid.
        _state.loop { state ->
            when (state) {
                WORKING -> if (_state.compareAndSet(WORKING, WORKING)) return
                INTERRUPTING, INTERRUPTED -> return
                else -> illegalState(state)
            }
        }
    }

    fun release() {
        _state.loop { state ->
            when (state) {
                WORKING -> {
                    if (_state.compareAndSet(WORKING, FINISHED)) {
                        handle?.dispose()
                        return
                    }
                }

                // The interruption is in progress: wait for it to complete.
                INTERRUPTING -> {
                }

                INTERRUPTED -> {
                    // Must run on the captured thread, since Thread.interrupted clears only the
                    // current thread's flag.
                    Thread.interrupted() // clear the interrupted status
                    return
                }

                else -> illegalState(state)
            }
        }
    }
}
