/*
 * Serves a held byte array as outgoing content, with an optional content type and status.
 */
package defpackage

internal class ByteArrayContent(
    private val content: ByteArray,
    override val contentType: ContentType? = null,
    override val status: StatusCode? = null
) : OutgoingContent.ByteArray() {

    override val length: Long
        get() = content.size.toLong()

    override fun bytes(): ByteArray = content
}
