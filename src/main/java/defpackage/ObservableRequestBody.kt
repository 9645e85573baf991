/*
 * Wraps outgoing content as a readable channel whose reads report progress to a listener, while
 * length, type, status and headers pass straight through from the delegate.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

internal class ObservableRequestBody(
    private val delegate: OutgoingContent,
    private val callContext: CoroutineContext,
    private val listener: ProgressListener
) : OutgoingContent.ReadChannelContent() {

    /**
     * Chosen once at construction from the delegate's kind; failed content throws here, and
     * write-channel content starts a coroutine writer in callContext.
     */
    private val source: Source = when (delegate) {
        is OutgoingContent.ByteArrayContent ->
            ByteSources.fromBytes(delegate.bytes())

        is OutgoingContent.ReadChannelContent ->
            delegate.readFrom()

        is OutgoingContent.WriteChannelContent ->
            GlobalScope.writer(callContext, true) { delegate.writeTo(channel) }.channel

        is OutgoingContent.FailedContent ->
            throw BodyWriteException(delegate)

        is OutgoingContent.NoContent ->
            Source.empty()
    }

    override val contentLength: Long? get() = delegate.contentLength
    override val contentType: ContentType? get() = delegate.contentType
    override val status: HttpStatusCode? get() = delegate.status
    override val headers: Headers get() = delegate.headers

    /**
     * Each call wraps the same single source.
     */
    override fun readFrom(): Source = source.observable(callContext, contentLength, listener)
}
