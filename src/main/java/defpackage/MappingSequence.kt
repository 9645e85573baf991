/*
 * Lazily applies transformer to each element of the wrapped sequence as it is pulled, and each
 * iterator() call starts a fresh pass over the source.
 */
package defpackage

internal class MappingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()

        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext() = iterator.hasNext()
    }

    /**
     * Passes the source sequence and transformer, not this wrapper, to FlatMapSequence together
     * with the iterator function.
     */
    fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> {
        return FlatMapSequence(sequence, transformer, iterator)
    }
}
