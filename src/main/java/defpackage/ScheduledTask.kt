/*
 * Runs a Runnable as a PrioritizedTask and calls taskContext.afterTask once the block finishes,
 * even if it throws.
 */
package defpackage

internal class ScheduledTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : PrioritizedTask(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    /**
     * Produces Task[type@identity, submissionTime, taskContext].
     */
    override fun toString(): String {
        return ("Task["
                + ObjectDescriber.describeType(block) + "@" + ObjectDescriber.describeIdentity(block)
                + ", " + submissionTime + ", " + taskContext + "]")
    }
}
