/*
 * Builds a JsonElement tree from the lexer's tokens: readValue peeks at the next token and
 * dispatches to literal, array or object reading, recursing for nested values. Object nesting on
 * the direct path is counted in depth, and the object that reaches depth 200 is read through a
 * DeepRecursiveFunction, so deeper object nesting no longer grows the thread stack. A lenient
 * configuration relaxes how keys and string literals are consumed. Malformed input, such as a
 * leading or trailing comma or a missing separator, is reported through lexer.fail.
 */
package defpackage

internal class JsonTreeReader(configuration: JsonConfiguration, private val lexer: JsonLexer) {
    private val isLenient = configuration.isLenient

    /**
     * Counts the objects currently open on the direct path; it is raised before each object read
     * and lowered after it.
     */
    private var depth = 0

    fun readValue(): JsonElement {
        val token = lexer.peekNextToken()
        return when (token) {
            TC_STRING -> readLiteral(isString = true)
            TC_OTHER -> readLiteral(isString = false)
            TC_BEGIN_OBJ -> {
                depth++
                // At nesting depth 200 reading continues through DeepRecursiveFunction
                val res =
                    if (depth == 200) readDeepRecursive() else readObjectShallow()
                depth--
                res
            }
            // Arrays are not counted in depth; only objects are.
            TC_BEGIN_LIST -> readArray()
            else -> lexer.fail("Cannot read Json element because of unexpected ${tokenDescription(token)}")
        }
    }

    fun readArray(): JsonElement {
        // The first consumed token is the opening bracket, and lastToken keeps it until an element
        // is read.
        var lastToken = lexer.consumeNextToken()
        if (lexer.peekNextToken() == TC_COMMA) lexer.fail("Unexpected leading comma")

        val result = arrayListOf<JsonElement>()
        while (lexer.canConsumeValue()) {
            result.add(readValue())
            lastToken = lexer.consumeNextToken()
            if (lastToken != TC_COMMA && lastToken != TC_END_LIST) {
                lexer.fail("Expected end of the array or comma", lexer.currentPosition())
            }
        }

        // Still holding the opening bracket means no element was read, as in [], so the closing
        // bracket has not been consumed yet and is required here.
        if (lastToken == TC_BEGIN_LIST) {
            lexer.consumeToken(TC_END_LIST)
        } else if (lastToken == TC_COMMA) {
            lexer.fail("Unexpected trailing comma")
        }

        return JsonArray(result)
    }

    /**
     * Object values go through callRecursive, so they are kept off the thread stack; arrays go
     * back to readArray and readValue, where depth is already 200, so it becomes 201, and objects
     * inside them are read by readObjectShallow.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun readDeepRecursive(): JsonElement = DeepRecursiveFunction<Unit, JsonElement> {
        when (lexer.peekNextToken()) {
            TC_STRING -> readLiteral(isString = true)
            TC_OTHER -> readLiteral(isString = false)
            TC_BEGIN_OBJ -> readObject()
            TC_BEGIN_LIST -> readArray()
            else -> lexer.fail("Can't begin reading element, unexpected token")
        }
    }.invoke(Unit)

    /**
     * Reads an object by calling readValue for each member value, so each nesting level uses a
     * thread-stack frame.
     */
    private fun readObjectShallow(): JsonElement {
        var lastToken = lexer.consumeToken(TC_BEGIN_OBJ)

        if (lexer.peekNextToken() == TC_COMMA) lexer.fail("Unexpected leading comma")
        val result = linkedMapOf<String, JsonElement>()
        while (lexer.canConsumeValue()) {
            // Keys go through consumeStringLenient in lenient mode and through consumeString
            // otherwise.
            val key = if (isLenient) lexer.consumeStringLenient() else lexer.consumeString()
            lexer.consumeToken(TC_COLON)
            // A repeated key overwrites the earlier value but keeps its first position; for
            // example, {"a":1,"b":2,"a":3} yields a=3 and then b=2.
            result[key] = readValue()
            lastToken = lexer.consumeNextToken()
            if (lastToken != TC_COMMA && lastToken != TC_END_OBJ) {
                lexer.fail("Expected end of the object or comma")
            }
            // Stopping at the closing brace ends the object without calling canConsumeValue on the
            // tokens after it.
            if (lastToken == TC_END_OBJ) break
        }

        // Still holding the opening brace means no member was read, as in {}, so the closing brace
        // is consumed here.
        if (lastToken == TC_BEGIN_OBJ) {
            lexer.consumeToken(TC_END_OBJ)
        } else if (lastToken == TC_COMMA) {
            lexer.fail("Unexpected trailing comma")
        }
        return JsonObject(result)
    }

    /**
     * Same steps as readObjectShallow, but each member value comes from callRecursive, which
     * re-enters the deep recursive function instead of calling readValue.
     */
    private suspend fun DeepRecursiveScope<Unit, JsonElement>.readObject(): JsonElement {
        var lastToken = lexer.consumeToken(TC_BEGIN_OBJ)

        if (lexer.peekNextToken() == TC_COMMA) lexer.fail("Unexpected leading comma")
        val result = linkedMapOf<String, JsonElement>()
        while (lexer.canConsumeValue()) {
            val key = if (isLenient) lexer.consumeStringLenient() else lexer.consumeString()
            lexer.consumeToken(TC_COLON)

            result[key] = callRecursive(Unit)
            lastToken = lexer.consumeNextToken()
            if (lastToken != TC_COMMA && lastToken != TC_END_OBJ) {
                lexer.fail("Expected end of the object or comma")
            }
            if (lastToken == TC_END_OBJ) break
        }

        if (lastToken == TC_BEGIN_OBJ) {
            lexer.consumeToken(TC_END_OBJ)
        } else if (lastToken == TC_COMMA) {
            lexer.fail("Unexpected trailing comma")
        }
        return JsonObject(result)
    }

    private fun readLiteral(isString: Boolean): JsonPrimitive {
        // Only quoted strings read without leniency use consumeString; unquoted tokens always use
        // the lenient consumer.
        val value = if (!isLenient && isString) {
            lexer.consumeString()
        } else {
            lexer.consumeStringLenient()
        }
        // Only an unquoted null becomes JsonNull; the quoted string "null" stays a string literal.
        if (!isString && value == "null") return JsonNull
        return JsonLiteral(value, isString)
    }
}
