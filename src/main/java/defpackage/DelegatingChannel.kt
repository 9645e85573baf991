/*
 * Serves headers from headersValue and forwards length, type, status and body writing to delegate;
 * both lateinit properties must be set before use.
 */
package defpackage

class DelegatingChannel : OutgoingContent.WriteChannelContent() {
    lateinit var headersValue: Headers2
        set

    lateinit var delegate: OutgoingContent
        set

    override fun getHeaders(): Headers2 = headersValue

    /**
     * Requires delegate to be a WriteChannelContent, since any other kind fails this cast.
     */
    override suspend fun writeTo(channel: ByteWriteChannel) {
        (delegate as OutgoingContent.WriteChannelContent).writeTo(channel)
    }

    override fun getContentLength(): Long? = delegate.getContentLength()

    override fun getContentType(): ContentType? = delegate.getContentType()

    override fun getStatus(): StatusCode? = delegate.getStatus()
}
