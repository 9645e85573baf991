/*
 * Runnable stamped with a submission time, whose priority is its task context's mode.
 */
package defpackage

abstract class PrioritizedTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable {

    constructor() : this(0L, TaskContexts.DEFAULT)

    fun priority(): Int {
        return taskContext.mode()
    }
}
