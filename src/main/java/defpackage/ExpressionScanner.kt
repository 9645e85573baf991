/*
 * Holds the state for splitting an expression string into tokens. tokenStart and position mark the
 * current slice. addText and addLiteral append that slice as a token, then move tokenStart up to
 * position. expression and tokens are lateinit, so both must be set before any add call.
 */
package defpackage

class ExpressionScanner {
    @JvmField
    var tokenStart: Int = 0
    lateinit var expression: String
    @JvmField
    var position: Int = 0
    lateinit var tokens: MutableList<Any?>

    fun text(): String {
        return expression
    }

    fun addText() {
        val token: Tokens.Text = Tokens.Text(expression.substring(tokenStart, position))
        tokens.add(token)

        tokenStart = position
    }

    fun addLiteral() {
        val literal: Tokens.Literal = Tokens.Literal(text = expression.substring(tokenStart, position))
        tokens.add(literal)

        tokenStart = position
    }

    /**
     * Always throws, so callers can use it where a value is expected.
     */
    fun fail(message: String): Nothing {
        throw JsonErrors.syntaxError(message, expression)
    }
}
