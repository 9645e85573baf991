package defpackage

import java.util.concurrent.Executor

/**
 * Executor that uses a dispatcher to execute a task.
 *
 * @property dispatcher the dispatcher to execute the task.
 */
internal class DispatcherExecutor(
    private val dispatcher: CoroutineDispatcherLike
) : Executor {

    /**
     * Runs the task on the calling thread when the dispatcher reports no dispatch is needed for an
     * empty context.
     */
    override fun execute(block: Runnable) {
        EmptyContext.let {
            if (dispatcher.isDispatchNeeded(it)) {
                dispatcher.dispatch(it, block)
            } else {
                block.run()
            }
        }
    }

    override fun toString(): String = dispatcher.toString()

}
