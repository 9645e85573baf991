/*
 * Base for list nodes tied to one JobSupport, set through job: each node reports itself active
 * with no node list, and dispose removes it from that job.
 */
package defpackage

abstract class AbstractJob : ListNode(), InternalCompletionHandler, DisposableHandle, JobState {
    lateinit var job: JobSupport

    public override val nodeList: NodeList? get() = null

    public override val isActive: Boolean get() = true

    public override fun dispose() { job.removeNode(this) }

    public override fun toString(): String =
        "${simpleClassName(this)}@${hexAddress(this)}[job@${hexAddress(job)}]"
}
