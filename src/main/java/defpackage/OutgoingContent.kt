package defpackage

/**
 * Represents entity content to be sent to the client
 */
public sealed class OutgoingContent {
    /**
     * Represents a simple byte array sent to the client
     */
    public abstract class ByteArrayContent : OutgoingContent() {
        /**
         * Returns the bytes to send
         */
        public abstract fun bytes(): ByteArray
    }

    /**
     * Represents content written to a channel
     */
    public abstract class WriteChannelContent : OutgoingContent() {
        /**
         * Writes the content to [channel]
         */
        public abstract suspend fun writeTo(channel: WriteChannel)
    }

    /**
     * Represents content read from a source
     */
    public abstract class SourceContent() : OutgoingContent() {

        /**
         * Returns the source that the body is read from. As with the other subclasses,
         * contentType, status and contentLength stay null and headers stay empty unless
         * overridden.
         */
        public abstract fun source(): Source3
    }

    /**
     * Represents an empty content sent to the client
     */
    public abstract class Empty : OutgoingContent()

    /**
     * Represents content with a fixed status code
     */
    public abstract class DefaultStatusContent : OutgoingContent() {
        /**
         * Http status code
         */
        final override val status: StatusCode
            get() = StatusCode.defaultStatus()
    }

    /**
     * Content MIME type
     */
    public open val contentType: ContentType2? get() = null

    /**
     * Http status code
     */
    public open val status: StatusCode? get() = null

    /**
     * Explicitly specified http headers for this content
     */
    public open val headers: Headers2 get() = Headers2.empty()

    /**
     * Explicitly specified body content length, if any
     */
    public open val contentLength: Long? get() = null
}
