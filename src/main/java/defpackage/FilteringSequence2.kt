package defpackage

import java.util.NoSuchElementException

/**
 * A sequence that returns the values from the underlying [sequence] that either match or do not match
 * the specified [predicate], depending on [sendWhen].
 *
 * @param [sequence] the source sequence.
 * @param [sendWhen] if `true`, the element is returned when predicate is `true`, if `false`, the element is
 * returned when predicate is `false`.
 * @param [predicate] function that takes the sequence element and returns a boolean value.
 */
internal class FilteringSequence2<T>(
    private val sequence: ItemIterable<T>,
    private val sendWhen: Boolean,
    private val predicate: (T) -> Boolean
) : ItemIterable<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Pulls source items until one passes and caches it; nextState 0 means the source is
        // exhausted.
        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            // next() looks ahead on its own, so calling it without hasNext() still works.
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            // Clearing the cache forces the next call to search again and releases the item.
            nextItem = null
            nextState = -1

            // The cast is needed because T may be nullable, and a null element is returned as is.
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
