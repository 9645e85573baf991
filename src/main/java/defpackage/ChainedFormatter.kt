/*
 * Formats a value by walking an ordered list of condition and formatter pairs, and handing the
 * value to the first formatter whose condition accepts it.
 */
package defpackage

import java.io.IOException

class ChainedFormatter<T>(
    private val formatters: List<Pair<(T) -> Boolean, Formatter<T>>>,
) : Formatter<T> {
    // Uses the first formatter whose condition matches the value.
    @Throws(IOException::class)
    override fun format(
        obj: T,
        builder: Appendable,
        minusNotRequired: Boolean,
    ) {
        // If no condition matches, nothing is appended to builder and no exception is thrown.
        for (next in formatters) {
            val condition = next.first
            val formatter = next.second
            if (condition(obj)) {
                formatter.format(obj, builder, minusNotRequired)
                return
            }
        }
    }
}
