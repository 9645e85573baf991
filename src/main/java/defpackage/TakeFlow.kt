/*
 * Collects the wrapped flow through a TakeCollector given count and a fresh marker object; the
 * marker is then checked on abort, so each collection handles only its own. flow must be set
 * before collect runs.
 */
package defpackage

class TakeFlow : Flow<Any> {

    lateinit var flow: Flow<Any>

    var count: Int = 0

    override suspend fun collect(collector: FlowCollector<Any>) {
        val ownershipMarker = Object()
        val consumed = Ref.IntRef()

        try {
            flow.collect(
                TakeCollector(consumed, count, collector, ownershipMarker)
            )
        } catch (e: AbortFlowException) {
            // collection was aborted early; checked against this collection's marker
            checkOwnership(e, ownershipMarker)
        }
    }
}
