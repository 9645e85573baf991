/*
 * Receive handler that always throws IllegalStateException and ignores the segment, index and
 * position.
 */
package defpackage

object UnexpectedReceiveHandler : ThreeArgFunction<ChannelSegment<Any>, Int, Long, Nothing> {
    override fun invoke(segment: ChannelSegment<Any>, index: Int, position: Long): Nothing {
        error("unexpected")
    }
}
