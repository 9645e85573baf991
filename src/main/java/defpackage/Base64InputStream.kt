package defpackage

import java.io.IOException
import java.io.InputStream

/**
 * Input stream that decodes Base64.
 */
@ExperimentalBase64Api
internal class Base64InputStream(
    private val input: InputStream,
    private val decoder: Base64Decoder,
) : InputStream() {

    private var closed = false
    private var eof = false

    // This buffer holds the symbols read from the delegate stream but not yet decoded.
    private val symbolBuffer = ByteArray(1024)

    // This buffer holds bytes we have already decoded.
    private val buffer = ByteArray(1024)
    private var bufferEnd = 0
    private var bufferStart = 0

    private val bufferedCount: Int
        get() = bufferEnd - bufferStart

    private val singleByteBuffer = ByteArray(1)

    @Throws(IOException::class)
    override fun read(): Int {
        if (bufferStart < bufferEnd) {
            val byte = buffer[bufferStart].toInt() and 0xFF
            bufferStart += 1
            // Rewinding to the front once drained gives the next decode the whole buffer.
            resetIfEmpty()
            return byte
        }

        // With nothing buffered, a one-byte bulk read shares the padding and end-of-input handling
        // and returns only -1 or 1.
        when (read(singleByteBuffer, 0, 1)) {
            -1 -> return -1
            1 -> return singleByteBuffer[0].toInt() and 0xFF
            else -> throw IllegalStateException("Unreachable")
        }
    }

    @Throws(IOException::class)
    override fun read(destination: ByteArray, offset: Int, length: Int): Int {
        // Arguments are checked before the closed state, so bad bounds throw even after close.
        if (offset < 0 || length < 0 || offset + length > destination.size) {
            throw IndexOutOfBoundsException("offset: $offset, length: $length, buffer size: ${destination.size}")
        }
        if (closed) {
            throw IOException("The input stream is closed.")
        }
        if (eof) {
            return -1
        }

        if (length == 0) {
            return 0
        }
        if (bufferedCount >= length) {
            copyOut(destination, offset, length)
            return length
        }

        var resultOffset = offset

        // Calculate remaining encoded characters to read.
        // Base64 transforms every three bytes to four symbols, rounding to four symbols up.
        // We add 2 as a poor man ceiling.
        var symbolsToRead = ((length - bufferedCount + 2) / 3) * 4
        // Example: length 10 with 1 byte buffered asks for (9 + 2) / 3 * 4 = 12 symbols, which
        // decode to the 9 missing bytes.
        while (!eof && symbolsToRead > 0) {
            // Capping a portion at the symbol buffer size bounds how much one decodeChunk appends.
            val portionSize = minOf(symbolBuffer.size, symbolsToRead)
            var charCount = 0
            while (!eof && charCount < portionSize) {
                when (val symbol = readNextSymbol()) {
                    -1 -> eof = true
                    '='.code -> {
                        // writePadding may store two symbols and returns the updated count.
                        charCount = writePadding(charCount)
                        eof = true
                    }
                    else -> symbolBuffer[charCount++] = symbol.toByte()
                }
            }
            // A short portion is allowed only after end of input or padding.
            check(eof || charCount == portionSize)

            symbolsToRead -= charCount
            resultOffset += decodeChunk(destination, resultOffset, offset + length, charCount)
        }
        // Returns -1 only if nothing was copied; a partial read returns its count.
        if (resultOffset == offset && eof) {
            return -1
        }
        return resultOffset - offset
    }

    /**
     * Decodes the contents of [symbolBuffer][0..[charCount]] into [buffer], copies as much of the
     * decoded data as fits into [dst][[startIndex]..[endIndex]] and returns the number of bytes copied.
     */
    private fun decodeChunk(dst: ByteArray, startIndex: Int, endIndex: Int, charCount: Int): Int {
        // The decoded bytes are appended to `buffer` at `bufferEnd`.
        bufferEnd += decoder.decodeInto(
            symbolBuffer,
            buffer,
            bufferEnd,
            0,
            charCount,
        )

        // Example: startIndex 4, 6 bytes buffered, endIndex 7 copies 3 bytes and leaves 3 for
        // later reads.
        val inputSize = minOf(startIndex + bufferedCount, endIndex) - startIndex
        copyOut(dst, startIndex, inputSize)
        compact()
        return inputSize
    }

    @Throws(IOException::class)
    override fun close() {
        // Repeated calls close the delegate only once.
        if (!closed) {
            closed = true
            input.close()
        }
    }

    private fun resetIfEmpty() {
        if (bufferStart == bufferEnd) {
            bufferEnd = 0
            bufferStart = 0
        }
    }

    /**
     * Copies `len` bytes from `buffer[bufferStart..]` to `dst[dstOffset..]`, adjusts buffer state
     * accordingly.
     */
    private fun copyOut(dst: ByteArray, dstOffset: Int, len: Int) {
        buffer.copyInto(dst, dstOffset, bufferStart, bufferStart + len)
        bufferStart += len
        resetIfEmpty()
    }

    // Moves the pending bytes to the front when another decoded portion may not fit behind them.
    private fun compact() {
        // Example: 8 symbols decode to at most 6 bytes, so pending bytes move to the front when
        // fewer than 6 slots remain after bufferEnd.
        if (symbolBuffer.size / 4 * 3 > buffer.size - bufferEnd) {
            buffer.copyInto(buffer, startIndex = bufferStart, endIndex = bufferEnd)
            bufferEnd -= bufferStart
            bufferStart = 0
        }
    }

    private fun readNextSymbol(): Int {
        // Invalid symbols are skipped here, before the symbol buffer, only when the decoder
        // ignores them; -1 passes through.
        return if (!decoder.ignoresInvalidSymbols()) {
            input.read()
        } else {
            var read: Int
            do {
                read = input.read()
            } while (read != -1 && !read.isValidSymbol())
            read
        }
    }

    private fun writePadding(charCount: Int): Int {
        symbolBuffer[charCount] = '='.code.toByte()
        // A padding symbol at the third position of a quantum is followed by a second one,
        // which is read as well.
        return if (charCount and 0x03 == 0x02) {
            // Reached at the third position of a quantum, as in "QQ==".
            val read = readNextSymbol()
            if (read >= 0) {
                symbolBuffer[charCount + 1] = read.toByte()
            }
            charCount + 2
        } else {
            charCount + 1
        }
    }
}
