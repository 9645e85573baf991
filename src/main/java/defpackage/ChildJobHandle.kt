/*
 * When invoked, passes job() to the child's parentCancelled; childCancelled forwards the cause to
 * job() and returns its answer.
 */
package defpackage

class ChildJobHandle(private val childJob: ParentJobAware) : JobNode(), ChildHandle {
    override val parent: Job
        get() = job()

    override fun invoke(cause: Throwable?) {
        childJob.parentCancelled(job())
    }

    override fun childCancelled(cause: Throwable): Boolean = job().childCancelled(cause)
}
