/*
 * Adapts a ContinuationHandle to the SegmentListener interface by passing each segment callback,
 * with its index, straight to the handle.
 */
package defpackage

/**
 * Forwards segment notifications to [cont].
 */
internal class SegmentForwarder<E> constructor(
    @JvmField val cont: ContinuationHandle,
) : SegmentListener {
    override fun onSegment(segment: ConcurrentLinkedListSegment<*>, index: Int) {
        cont.handleSegment(segment, index)
    }
}
