/*
 * Represents fixed text in a format. Formatting appends the text unchanged. Parsing splits it so
 * that leading and trailing digit runs are matched as groups and the middle is matched as a
 * literal. Equality and hashing depend only on the text, not on the type argument.
 */
package defpackage

class ConstantFormatStructure<T> internal constructor(
    val string: String
) : TypedCodec<T> {

    override fun parseOperations() = OperationChain<T>(
        buildList {
            if (string.isEmpty()) {
                return@buildList
            }

            var remainder = string

            // Example "12ab34": group "12", remainder "ab34", literal "ab", group "34". An
            // all-digit "123" gives one group and an empty remainder.
            if (string[0].isDigitChar) {
                add(GroupOperation(listOf(PredefinedStringMatcher(string.takeWhile { it.isDigitChar }))))

                val shiftAmount = string.indexOfFirst { !it.isDigitChar }

                remainder = if (shiftAmount == -1) {
                    ""
                } else {
                    string.removeRange(startIndex = 0, endIndex = shiftAmount)
                }
            }

            if (remainder.isNotEmpty()) {
                if (remainder.last().isDigitChar) {
                    add(LiteralOperation(remainder.dropLastWhile { it.isDigitChar }))

                    // The remainder always starts with a non-digit here, so start is at least 0.
                    val start = remainder.indexOfLast { !it.isDigitChar }

                    add(GroupOperation(listOf(PredefinedStringMatcher(remainder.removeRange(0, start + 1)))))
                } else {
                    add(LiteralOperation(remainder))
                }
            }
        },
        emptyList()
    )

    override fun formatter(): Formatter<T> = StringAppender(string = string)

    override fun equals(other: Any?): Boolean {
        if (other !is ConstantFormatStructure<*>) {
            return false
        }

        return string == other.string
    }

    override fun hashCode(): Int = string.hashCode()

    override fun toString(): String = "ConstantFormatStructure($string)"
}
