/*
 * Lazily pairs each element of an ItemIterable with its zero-based position, and each iterator
 * keeps its own counter.
 */
package defpackage

internal class IndexedSequence<out T>(private val sequence: ItemIterable<T>) : ItemIterable<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> {
        return IndexIterator(sequence.iterator())
    }

    private class IndexIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
        private var index = 0

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }


        override fun next(): IndexedValue<T> {
            // The counter advances before the check, so successive calls yield 0, 1, 2. Past
            // Int.MAX_VALUE it wraps negative, and throwIndexOverflow runs before an element is
            // taken.
            val index = index
            this.index = index + 1
            if (index < 0) {
                throwIndexOverflow()
            }
            return IndexedValue(index, iterator.next())
        }
    }
}
