/*
 * Lexes JSON streamed from a CharSource through a pooled fixed-size char buffer. Whenever 128 or
 * fewer unread chars remain, ensureHaveChars moves the unread tail to index 0, reads more and
 * resets currentPosition to 0, so buffer indexes hold only until the next refill. When the reader
 * ends, the buffer is trimmed and threshold drops to -1, which stops further reads. releaseBuffer
 * hands the buffer back to the pool.
 */
package defpackage

internal class JsonLexer(
    private val reader: CharSource,
    private val buffer: CharArray = CharBufferPool.take()
) : JsonLexerBase() {
    /**
     * At -1, every non-negative distance exceeds it, so ensureHaveChars never refills again.
     */
    private var threshold = 128
    override val source: CharArraySequence = CharArraySequence(this.buffer)
    init {
        fillBuffer(0)
    }

    override fun peekLeadingMatchingValue(keyToMatch: String, isLenient: Boolean): String? = null

    override fun consumeKeyString(): String {
        consumeNextToken('"')
        val startPosOfString = currentPosition
        val endPosOfEmpty = indexOfChar('"', startPosOfString)
        if (endPosOfEmpty == -1) {
            // While startPos is still inside the buffer this returns it unchanged; otherwise it
            // refills and gives 0, or -1 at end of input.
            val closingQuote = prefetchOrEof(startPosOfString)
            if (closingQuote == -1) {
                // 1 is the token class of a string
                fail(1)
            }


            return consumeStringRest(source, this.currentPosition, closingQuote)
        }

        var i = startPosOfString
        while (i < endPosOfEmpty) {
            if (source[i] == '\\') {
                // Should find escaped first
                return consumeStringRest(source, this.currentPosition, i)
            }
            i++
        }

        // No escapes: e.g. for "id": with the opening quote at 0 already consumed, the end quote
        // is at 3, the key is "id" and the position moves to 4.
        currentPosition = endPosOfEmpty + 1
        return substring(startPosOfString, endPosOfEmpty)
    }

    override fun tryConsumeComma(): Boolean {
        val nextPos = skipWhitespaces()
        if (!(nextPos >= source.length || nextPos == -1) && source[nextPos] == ',') {
            // consume ','
            currentPosition++
            return true
        }
        return false
    }

    override fun appendRange(fromIndex: Int, toIndex: Int) {
        // The third argument is a length, not an end index.
        escapedString.append(source.buffer, fromIndex, toIndex - fromIndex)
    }

    override fun substring(startPos: Int, endPos: Int): String = source.substring(startPos, endPos)

    override fun prefetchOrEof(position: Int): Int {
        if (position < source.length) return position
        currentPosition = position
        ensureHaveChars() // Try to load more
        // At end of input no refill runs, currentPosition stays at position, and -1 results; an
        // empty refill also gives -1.
        return if (currentPosition == 0 && source.length != 0) 0 else -1

    }

    override fun consumeNextToken(): Byte {
        ensureHaveChars()
        val source = source
        var positionTmp = currentPosition
        var lastPos = positionTmp
        while (true) {
            // A refill may reset indexes to 0, so the next position comes from the returned index.
            lastPos = prefetchOrEof(positionTmp)
            if (lastPos == -1) break
            positionTmp = lastPos + 1
            val result = charToTokenClass(source[lastPos])
            // 3 is the token class of whitespace
            if (result == 3.toByte()) continue
            currentPosition = positionTmp
            return result
        }
        // Here lastPos is -1, so currentPosition is left at -1.
        currentPosition = lastPos
        // 10 is the token class of the end of input
        return 10
    }

    override fun canConsumeValue(): Boolean {
        ensureHaveChars()
        val source = source
        var pos = currentPosition
        while (true) {
            pos = prefetchOrEof(pos)
            if (pos == -1) break
            val result = source[pos]
            if (result == ' ' || result == '\n' || result == '\r' || result == '\t') {
                pos++
                continue
            }
            currentPosition = pos
            return isValidValueStart(result)
        }
        currentPosition = pos
        return false
    }

    override fun ensureHaveChars() {
        val distance = source.length - this.currentPosition
        // E.g. with 500 chars loaded and position 400, the distance of 100 is at most 128, so the
        // 100 unread chars move to the front and the rest is read in.
        if (distance > threshold) return // Still have enough chars, skip loading
        fillBuffer(distance)
    }

    override fun indexOfChar(char: Char, startPos: Int): Int {
        val source = source
        val length = source.length
        for (i in startPos until length) {
            if (source[i] == char) return i
        }

        return -1
    }

    private fun fillBuffer(unprocessedCount: Int) {
        val array = source.buffer
        if (unprocessedCount != 0) {
            array.copyInto(array, 0, this.currentPosition, this.currentPosition + unprocessedCount)
        }
        val size = source.length
        var read = unprocessedCount
        while (read != size) {
            // A read may return fewer chars than asked, so reading repeats until the buffer is
            // full or input ends.
            val actual = reader.read(array, read, size - read)
            if (actual == -1) {
                source.trim(read)
                threshold = -1
                break
            }
            read += actual
        }
        currentPosition = 0
    }

    fun releaseBuffer() {
        CharBufferPool.release(buffer)
    }
}
