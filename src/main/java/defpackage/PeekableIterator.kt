package defpackage

/**
 * Allows looking ahead during iteration without advancing the iterator.
 */
interface PeekableIterator<T> : Iterator<T> {

    /**
     * Returns the next item without consuming it, iterator stays unchanged.
     */
    fun peek(): T
}
