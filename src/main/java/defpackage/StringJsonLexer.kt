/*
 * Reads JSON tokens straight from an in-memory string, tracking a cursor in currentPosition, where
 * -1 marks input that is exhausted or has failed. Most methods skip spaces, newlines, carriage
 * returns and tabs before they inspect a character. validatePosition maps any index past the end
 * to -1.
 */
package defpackage

internal class StringJsonLexer(private val source: String) : AbstractJsonLexer() {

    override val input: String
        get() = source

    /**
     * Skips whitespace, leaves the cursor on the first other character and reports whether that
     * character can start a value. At the end of input the cursor is left at the length.
     */
    override fun canConsumeValue(): Boolean {
        if (currentPosition == -1) return false
        var pos = currentPosition
        while (pos < input.length) {
            val c = input[pos]
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                pos++
            } else {
                currentPosition = pos
                return c.canBeginValue()
            }
        }
        currentPosition = pos
        return false
    }

    // Without escapes before the closing quote the value is returned as a plain substring
    override fun consumeString(): String {
        // Example: with input "ab" and the cursor at 0, the opening quote moves the cursor to 1
        // and the closing quote is found at 3. No backslash lies between them, so the cursor ends
        // at 4 and ab is returned.
        consumeNextToken('"')
        val source = input
        val current = currentPosition
        val closingQuote = source.indexOf('"', current)
        if (closingQuote == -1) {
            consumeStringLenient()
            failUnexpectedToken(1, false)
        }
        for (i in current until closingQuote) {
            if (source[i] == '\\') {
                // From the first backslash on, consumeStringWithEscapes handles the rest, given
                // the start index and the backslash index.
                return consumeStringWithEscapes(source, currentPosition, i)
            }
        }
        currentPosition = closingQuote + 1
        return source.substring(current, closingQuote)
    }

    override fun peekNextToken(): Byte  {
        while (true) {
            // 10 marks the end of input, 3 a whitespace token
            if (currentPosition == -1 || currentPosition >= input.length) return 10
            val token = charToTokenClass(input[currentPosition])
            if (token != 3.toByte()) return token
            currentPosition++
        }
    }

    override fun consumeNextToken(expected: Char) {
        if (currentPosition == -1) fail(expected)
        while (currentPosition < input.length) {
            val cur = input[currentPosition++]
            if (cur == ' ' || cur == '\n' || cur == '\r' || cur == '\t') {
                continue
            }
            if (cur == expected) return
            fail(expected)
        }
        // Running out of input without a match marks the lexer exhausted before it fails.
        currentPosition = -1
        fail(expected)
    }

    override fun consumeStringChunked(isLenient: Boolean, consumeChunk: (CharSequence) -> Unit) =
        (if (isLenient) consumeStringLenient() else consumeStringStrict()).chunked(16384).forEach(consumeChunk)

    override fun consumeLeadingMatchingValue(keyToMatch: String, isLenient: Boolean): String? {
        val current = currentPosition
        return try {
            if (peekNextToken() != 6.toByte()) return null
            currentPosition++
            val key = consumeKeyString(isLenient)
            if (key != keyToMatch) return null
            skipToken()
            if (peekNextToken() != 5.toByte()) return null
            currentPosition++
            consumeKeyString(isLenient)
        } finally {
            // Whatever the outcome, the cursor returns to where the lookup began and skipToken
            // runs from there. Reading the key and value therefore never moves the lexer past that
            // skipped token.
            currentPosition = current
            skipToken()
        }
    }

    override fun tryConsumeComma(): Boolean {
        currentPosition = skipWhitespaces()
        if (currentPosition == input.length || currentPosition == -1) return false

        return if (input[currentPosition] == ',') {
            ++currentPosition
            true
        } else {
            false
        }
    }

    override fun skipWhitespaces(): Int {
        var current = currentPosition
        if (currentPosition == -1) return current
        while (current < input.length) {
            val c = input[current]
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                current++
            } else {
                break
            }
        }
        currentPosition = current
        return current
    }

    override fun validatePosition(position: Int): Int =
        if (position >= input.length) -1 else position

}
