/*
 * Pairs each element of the wrapped iterator with a zero-based Int index, calling
 * throwIndexOverflow once the counter wraps negative.
 */
package defpackage

class IndexingIterator<out T>(
    private val iterator: Iterator<T>
) : Iterator<IndexedValue<T>> {
    private var index = 0
    override operator fun hasNext(): Boolean = iterator.hasNext()
    override operator fun next(): IndexedValue<T> {
        val current = index++
        if (current < 0) throwIndexOverflow()
        return IndexedValue(current, iterator.next())
    }
}
