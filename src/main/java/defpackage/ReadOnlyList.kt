/*
 * Presents the source list backwards without copying it. Each index is mapped through the
 * reverse-index helpers, and iteration walks the source list's iterator backwards.
 */
package defpackage

// Read-only view of [list] in reverse order.
private open class ReadOnlyList<out T>(private val list: List<T>) : BaseReadOnlyList<T>() {
    override val size: Int get() = list.size
    override fun get(index: Int): T = list[this.reverseElementIndex(index)]

    override fun iterator(): Iterator<T> = listIterator(0)

    override fun listIterator(): ListIterator<T> = listIterator(0)

    override fun listIterator(index: Int): ListIterator<T> = object : ListIterator<T> {
        // The starting index is converted with reversePositionIndex, so the delegate begins at the
        // mirrored position in the source.
        val delegate = list.listIterator(this@ReadOnlyList.reversePositionIndex(index))

        // Directions are swapped: moving forward in this view moves backward in the source. The
        // hasNext and hasPrevious checks are swapped the same way.
        override fun next() = delegate.previous()

        override fun previous() = delegate.next()

        override fun hasNext() = delegate.hasPrevious()

        override fun hasPrevious() = delegate.hasNext()

        // Each index is read from the delegate's opposite side and then mirrored back into this
        // view's numbering.
        override fun nextIndex(): Int = this@ReadOnlyList.reverseIteratorIndex(delegate.previousIndex())

        override fun previousIndex(): Int = this@ReadOnlyList.reverseIteratorIndex(delegate.nextIndex())
    }
}
