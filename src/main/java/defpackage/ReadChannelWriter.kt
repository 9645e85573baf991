/*
 * Streams an inclusive byte range of content into the holder's channel by skipping the start, then
 * copying.
 */
package defpackage

internal suspend fun ActionHolder.writeFrom(
    content: OutgoingContent.ReadChannelContent,
    range: LongRange
) {
    val source = content.readFrom()
    source.discard(range.first)
    // The range is inclusive, so 10..19 copies 10 bytes.
    val length = range.last - range.first + 1
    val channel = channel()
    source.copyTo(channel, length)
}
