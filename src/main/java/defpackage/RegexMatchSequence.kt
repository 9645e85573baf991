/*
 * Lazily yields the index ranges of input that lie between matches found by getNextMatch, starting
 * from startIndex clamped into the input. calculateNext prepares one range ahead, and nextState
 * records whether a range is ready, so repeated hasNext calls do not advance. A positive limit
 * caps the number of ranges, and the last range runs to the end of input.
 */
package defpackage

private class RegexMatchSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: TwoArgFunction<CharSequence, Int, IdentifiedElement<Int, Int>?>
) : ItemIterable<IntRange> {
    override fun iterator(): kotlin.collections.Iterator<IntRange> = object : kotlin.collections.Iterator<IntRange> {
        var nextState: Int = -1  // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null
        var counter = 0
        var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)
        var nextIndex: Int = nextSearchIndex

        private fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // With limit 2, counter reaches 2 on the second range, so that range covers the
                // rest of input instead of stopping at a match.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = (nextIndex..input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    val match = getNextMatch.invoke(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = (nextIndex..input.lastIndex)
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = (nextIndex until index)
                        nextIndex = index + length
                        // An empty match moves the search on by one, so the same position cannot
                        // match forever.
                        nextSearchIndex = nextIndex + (if (length == 0) 1 else 0)
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange

            // Drop the returned item and mark the next state as unknown
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }
    }
}
