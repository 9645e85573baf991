/*
 * Byte-array content whose status, content type and length come from a delegate, while its headers
 * are set on it directly.
 */
package defpackage

internal class DelegatingResult : OutgoingContent.ByteArrayContent() {

    override lateinit var headers: Headers

    lateinit var delegate: OutgoingContent

    override val status: HttpStatusCode?
        get() = delegate.status

    override val contentType: ContentType?
        get() = delegate.contentType

    override val contentLength: Long?
        get() = delegate.contentLength

    /**
     * Only works when the delegate is itself byte-array content; otherwise the cast throws.
     */
    override fun bytes(): ByteArray = (delegate as OutgoingContent.ByteArrayContent).bytes()
}
