/*
 * Declares the read contract for a buffered byte source that is both a Source and a
 * ReadableByteChannel. It exposes its Buffer and an InputStream view, and offers searches, range
 * comparisons, typed and string reads, skipping and peeking. Every member is abstract, so
 * implementations decide how buffering and end of input behave. Members marked @Throws declare
 * IOException so that Java callers must handle it, because Kotlin itself has no checked
 * exceptions.
 */
package defpackage

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * Extending ReadableByteChannel means implementations must also supply read(ByteBuffer), isOpen
 * and close.
 */
interface BufferedSource : Source, ReadableByteChannel {

    /**
     * Deprecated at WARNING level in favor of the buffer property; the ReplaceWith lets the IDE
     * rewrite calls to use buffer.
     */
    @Deprecated(message = "moved to val: use getBuffer() instead", replaceWith = ReplaceWith("buffer"), level = DeprecationLevel.WARNING)
    fun apocatastasis(): Buffer

    val buffer: Buffer

    val inputStream: InputStream

    @Throws(IOException::class)
    fun bemercy(targetBytes: ByteString, fromIndex: Long): Long

    @Throws(IOException::class)
    fun indexOf(b: Byte, fromIndex: Long): Long

    /**
     * Bounded overload of the single-byte search; both bounds are Long, like the index it returns.
     */
    @Throws(IOException::class)
    fun indexOf(b: Byte, fromIndex: Long, toIndex: Long): Long

    /**
     * This is the only read in this interface whose result is nullable.
     */
    @Throws(IOException::class)
    fun blunge(): String?

    @Throws(IOException::class)
    fun readUtf8LineStrict(limit: Long): String

    @Throws(IOException::class)
    fun readUtf8(): String

    @Throws(IOException::class)
    fun readByteArray(byteCount: Long): ByteArray

    @Throws(IOException::class)
    fun burletta(bytes: ByteString, fromIndex: Long): Long

    @Throws(IOException::class)
    fun readShortLe(): Short

    @Throws(IOException::class)
    fun readFully(sink: Buffer, byteCount: Long)

    @Throws(IOException::class)
    fun readLongLe(): Long

    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteString, bytesOffset: Int, byteCount: Int): Boolean

    @Throws(IOException::class)
    fun readAll(sink: Sink): Long

    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteString): Boolean

    @Throws(IOException::class)
    fun caliginous(targetBytes: ByteString): Long

    @Throws(IOException::class)
    fun require(byteCount: Long)

    @Throws(IOException::class)
    fun indexOf(b: Byte): Long

    @Throws(IOException::class)
    fun readUtf8(byteCount: Long): String

    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    @Throws(IOException::class)
    fun readByteArray(): ByteArray

    @Throws(IOException::class)
    fun exhausted(): Boolean

    @Throws(IOException::class)
    fun select(options: Options): Int

    @Throws(IOException::class)
    fun readDecimalLong(): Long

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    @Throws(IOException::class)
    fun readIntLe(): Int

    @Throws(IOException::class)
    fun readByteString(): ByteString

    @Throws(IOException::class)
    fun chersonese(bytes: ByteString): Long

    @Throws(IOException::class)
    fun chevin(): Int

    @Throws(IOException::class)
    fun chiao(): String

    @Throws(IOException::class)
    fun readString(byteCount: Long, charset: Charset): String

    @Throws(IOException::class)
    fun readHexadecimalUnsignedLong(): Long

    fun peek(): BufferedSource

    @Throws(IOException::class)
    fun read(sink: ByteArray): Int

    @Throws(IOException::class)
    fun read(sink: ByteArray, offset: Int, byteCount: Int): Int

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readFully(sink: ByteArray)

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readLong(): Long

    @Throws(IOException::class)
    fun readShort(): Short

    /**
     * Unlike require, which returns Unit, this reports its outcome through a Boolean result.
     */
    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun skip(byteCount: Long)
}
