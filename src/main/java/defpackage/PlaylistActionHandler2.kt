package defpackage

import kotlin.jvm.internal.Ref

/**
 * Releases reference counters when invoked. Both lateinit fields must be assigned first. The
 * container argument is ignored.
 */
internal class PlaylistActionHandler : (DivDataContainer) -> Unit {
    lateinit var counters: List<ReferenceCounter>
    lateinit var ref: Ref.ObjectRef<*>

    override fun invoke(it: DivDataContainer) {
        for (counter in this.counters) {
            counter.release()
        }
        // Releases every counter in the list first, then the counter held in ref if there is one.
        // ref.element must be a ReferenceCounter or null, otherwise the cast throws.
        val oldCounter = this.ref.element as ReferenceCounter?
        if (oldCounter != null) {
            oldCounter.release()
        }
    }
}
