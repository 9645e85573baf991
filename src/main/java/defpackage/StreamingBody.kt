/*
 * Response content that streams bytes by running a writer block on the channel. The status and
 * length stay null unless given, and the content type may also be null.
 */
package defpackage

class StreamingBody(
    private val body: suspend ByteWriteChannel.() -> Unit,
    private val contentType: ContentType?,
    private val status: StatusCode? = null,
    private val contentLength: Long? = null
) : OutgoingContent.WriteChannelContent() {

    override fun contentLength(): Long? = contentLength
    override fun contentType(): ContentType? = contentType
    override fun status(): StatusCode? = status

    /**
     * Runs the writer each time content is written, so the block decides how many bytes are sent.
     */
    override suspend fun writeTo(channel: ByteWriteChannel) {
        body(channel)
    }

}
