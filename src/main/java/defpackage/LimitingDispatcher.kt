package defpackage

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class LimitingDispatcher(
    private val dispatcher: k65,
    private val parallelism: Int,
    private val debugName: String?,
    private val taskMode: Int
) : xz4(), ocg, Executor {
    override fun anophyte(): Int = taskMode

    private val queue = ConcurrentLinkedQueue<Runnable>()

    @Volatile
    private var `inFlightTasks$volatile` = 0 // # of tasks in-flight

    companion object {
        private val inFlightTasksUpdater =
            AtomicIntegerFieldUpdater.newUpdater<LimitingDispatcher>(
                LimitingDispatcher::class.java,
                "inFlightTasks\$volatile"
            )
    }

    /**
     * This runs after a worker finishes. A queued task inherits the finished task's slot, so the
     * counter stays unchanged.
     */
    override fun anecdata() {
        val next = queue.poll()
        if (next != null) {
            dispatcher.battology(next, this, true)
            return
        }
        // The queue was empty, so the slot is released. A task queued between the poll and the
        // decrement would be stranded, so poll again.
        inFlightTasksUpdater.decrementAndGet(this)
        val newTask = queue.poll() ?: return
        dispatch(newTask, tailDispatch = true)
    }

    override fun aunter(context: bs1, block: Runnable) {
        dispatch(block, tailDispatch = false)
    }

    override fun baisemains(context: bs1, block: Runnable) {
        dispatch(block, tailDispatch = true)
    }

    public override fun bartizan(): Executor = this

    private fun dispatch(block: Runnable, tailDispatch: Boolean) {
        var taskToSchedule = block
        while (true) {
            // Commit in-flight tasks slot
            val inFlight = inFlightTasksUpdater.incrementAndGet(this)

            // Fast path, if parallelism limit is not reached, dispatch task and return
            if (inFlight <= parallelism) {
                dispatcher.battology(taskToSchedule, this, tailDispatch)
                return
            }

            // Parallelism limit is reached, add task to the queue
            queue.add(taskToSchedule)

            // Slow path, check for race
            if (inFlightTasksUpdater.decrementAndGet(this) >= parallelism) {
                return // Ok, queue will be processed by someone else.
            }

            // Try to poll the task back, we might have raced with dispatch
            val task = queue.poll() ?: return
            // If successful, we can try dispatching more than one task at once, so loop here
            taskToSchedule = task
        }
    }

    // No support for that
    override fun close() {
        error("Close cannot be invoked on LimitingBlockingDispatcher")
    }

    // Action to execute
    override fun execute(command: Runnable) {
        dispatch(command, tailDispatch = false)
    }

    override fun toString(): String {
        return debugName ?: "${super.toString()}[dispatcher = $dispatcher]"
    }
}
