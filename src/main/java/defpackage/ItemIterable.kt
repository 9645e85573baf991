package defpackage

/**
 * Interface for an object that can produce an [Iterator] of items of type [T].
 *
 * @param T the type of elements this iterable can produce.
 */
interface ItemIterable<T> {
    /**
     * Returns an iterator over the elements of this iterable.
     * @return An iterator for traversing the elements.
     */
    fun iterator(): Iterator<T>
}
