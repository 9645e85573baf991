package defpackage

/**
 * Job that never accepts a cause reported to it.
 */
internal class NoRetryPolicy(parent: Job?) : BaseJob(parent) {

    /**
     * Returns false for every cause, whatever its type, so none is accepted.
     */
    override fun acceptsCause(cause: Throwable): Boolean = false
}
