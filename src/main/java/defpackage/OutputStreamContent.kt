/*
 * Adapts a block that writes to an OutputStream into outgoing HTTP content by wrapping the write
 * channel as a stream and closing it after the block runs.
 */
package defpackage

import java.io.OutputStream

class OutputStreamContent(
    private val body: suspend OutputStream.() -> Unit,
    override val contentType: ContentType,
    override val status: HttpStatusCode?,
    override val contentLength: Long?
) : OutgoingContent.WriteChannelContent() {

    override suspend fun writeTo(channel: ByteWriteChannel): Unit = runBridged {
        channel.toOutputStream().use {
            it.body()
        }
    }

}
