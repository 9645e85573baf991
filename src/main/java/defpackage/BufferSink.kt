package defpackage

import java.io.IOException
import java.io.OutputStream
import java.nio.channels.WritableByteChannel
import java.nio.charset.Charset

/**
 * A sink that keeps a [buffer] internally so that callers can do small writes
 * without using application-level buffers.
 */
interface BufferSink : DataSink, WritableByteChannel {
    /** This sink's internal buffer. */
    val buffer: DataBuffer

    /**
     * ReplaceWith lets tooling rewrite calls to the buffer property.
     */
    @Deprecated(
        message = "moved to val: use getBuffer() instead",
        replaceWith = ReplaceWith("buffer"),
        level = DeprecationLevel.WARNING,
    )
    fun buffer(): DataBuffer

    /**
     * Writes all buffered data to the underlying sink, if one exists. Then that sink is
     * flushed as well.
     */
    @Throws(IOException::class) override fun flush()

    /** Writes all buffered data to this sink, but does not flush this sink or the underlying sink. */
    @Throws(IOException::class) fun emit(): BufferSink

    /**
     * Writes complete segments to this sink. Like [flush] but weaker: this only emits complete
     * segments.
     */
    @Throws(IOException::class) fun emitCompleteSegments(): BufferSink

    /** Writes all bytes from `byteString` to this sink. */
    @Throws(IOException::class) fun write(byteString: ByteString): BufferSink

    /** Like [write] but copies a subregion of `byteString`. */
    @Throws(IOException::class)
    fun write(byteString: ByteString, offset: Int, byteCount: Int): BufferSink

    /** Removes all bytes from `source` and appends them to this sink. Returns the number of bytes
     * read. */
    @Throws(IOException::class) fun writeAll(
        source: DataSource
    ): Long

    /** Removes `byteCount` bytes from `source` and appends them to this sink.  */
    @Throws(IOException::class) fun write(
        source: DataSource,
        byteCount: Long
    ): BufferSink

    /**
     * Encodes the characters at `beginIndex` up to `endIndex` from `string` in UTF-8 and
     * writes it to this sink.
     */
    @Throws(IOException::class) fun writeUtf8(
        string: String,
        beginIndex: Int,
        endIndex: Int
    ): BufferSink

    /** Encodes `string` in UTF-8 and writes it to this sink. */
    @Throws(IOException::class) fun writeUtf8(string: String): BufferSink

    /** Encodes a code point as UTF-8 and writes it to this sink. */
    @Throws(IOException::class) fun writeUtf8CodePoint(codePoint: Int): BufferSink

    /**
     * Encodes the characters at `beginIndex` up to `endIndex` from `string` in `charset` and
     * writes it to this sink.
     */
    @Throws(IOException::class) fun writeString(
        string: String,
        beginIndex: Int,
        endIndex: Int,
        charset: Charset
    ): BufferSink

    /** Encodes `string` in `charset` and writes it to this sink. */
    @Throws(IOException::class) fun writeString(string: String, charset: Charset): BufferSink

    /**
     * Writes every byte of `source` in order. Like the other writers, it returns this sink so
     * calls can be chained, e.g. sink.writeByte(1).write(bytes).emit().
     */
    @Throws(IOException::class) fun write(source: ByteArray): BufferSink

    /**
     * Writes the `byteCount` bytes of `source` that start at `offset`, so `offset + byteCount`
     * must not exceed `source.size`. For example, offset 2 and byteCount 3 on a 5-byte array write
     * its last three bytes. Bytes may sit in the buffer until emit or flush.
     */
    @Throws(IOException::class) fun write(
        source: ByteArray,
        offset: Int,
        byteCount: Int
    ): BufferSink

    /** Returns an output stream that writes to this sink.  */
    fun outputStream(): OutputStream

    /** Writes a byte to this sink. */
    @Throws(IOException::class) fun writeByte(b: Int): BufferSink

    /** Writes the short as a sequence of big-endian bytes. */
    @Throws(IOException::class) fun writeShort(s: Int): BufferSink

    /** Writes the short as a sequence of little-endian bytes. */
    @Throws(IOException::class) fun writeShortLe(s: Int): BufferSink

    /** Writes the int as a sequence of big-endian bytes. */
    @Throws(IOException::class) fun writeInt(i: Int): BufferSink

    /** Writes the int as a sequence of little-endian bytes. */
    @Throws(IOException::class) fun writeIntLe(i: Int): BufferSink

    /** Writes the long as a sequence of big-endian bytes. */
    @Throws(IOException::class) fun writeLong(v: Long): BufferSink

    /** Writes the long as a sequence of little-endian bytes. */
    @Throws(IOException::class) fun writeLongLe(v: Long): BufferSink

    /** Writes `v` to this sink as its ASCII decimal representation. */
    @Throws(IOException::class) fun writeDecimalLong(v: Long): BufferSink

    /** Writes `v` to this sink as its ASCII hexadecimal representation. */
    @Throws(IOException::class) fun writeHexadecimalUnsignedLong(v: Long): BufferSink
}
