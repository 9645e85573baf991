package defpackage

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.charset
import defpackage.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import java.io.Writer

/**
 * [OutgoingContent] that delegate to [body] function to write into [Writer]
 */
public class WriterContent : OutgoingContent.WriteChannelContent() {

    /**
     * Function to write into [Writer] writer
     */
    public lateinit var body: suspend Writer. () -> Unit

    /**
     * Content type whose charset is used for writing
     */
    override lateinit var contentType: ContentType

    /**
     * Optional content length if known
     */
    override var contentLength: Long? = null

    /**
     * Optional status code
     */
    override var status: HttpStatusCode? = null

    /**
     * Runs [body] on a writer over [channel], using the charset of [contentType] or UTF-8 when it has none.
     */
    override suspend fun writeTo(channel: ByteWriteChannel) {
        // contentType and body are lateinit, so both must be set before writeTo or access throws;
        // a charset-less type writes UTF-8.
        val charset = contentType.charset() ?: Charsets.UTF_8
        blockingBridge {
            // use closes the writer after body, flushing buffered text, even when body throws.
            channel.bufferedWriter(charset).use { it.body() }
        }
    }
}
