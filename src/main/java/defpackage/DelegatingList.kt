/*
 * Presents a mutable list as a reversed view of delegate without copying it. Every read and write
 * goes straight to delegate once its index is mapped by reverseElementIndex or
 * reversePositionIndex. The list iterator walks delegate backwards, swapping next with previous
 * and hasNext with hasPrevious.
 */
package defpackage

internal class DelegatingList<T>(private val delegate: MutableList<T>) : AbstractMutableList<T>() {
    override val size: Int get() = delegate.size

    override fun removeAt(index: Int): T = delegate.removeAt(reverseElementIndex(index))

    override fun add(index: Int, element: T): Unit = delegate.add(reversePositionIndex(index), element)

    override fun get(index: Int): T = delegate.get(reverseElementIndex(index))

    override fun set(index: Int, element: T): T = delegate.set(reverseElementIndex(index), element)

    override fun clear(): Unit = delegate.clear()

    override fun iterator(): MutableIterator<T> = listIterator()

    override fun listIterator(): MutableListIterator<T> = listIterator(0)

    override fun listIterator(index: Int): MutableListIterator<T> {
        return object : MutableListIterator<T> {
            /**
             * The cursor starts at the delegate position mapped from index and moves backwards on
             * each call to next.
             */
            val delegateIterator = delegate.listIterator(reversePositionIndex(index))
            override fun hasNext(): Boolean = delegateIterator.hasPrevious()
            override fun hasPrevious(): Boolean = delegateIterator.hasNext()
            override fun next(): T = delegateIterator.previous()
            override fun nextIndex(): Int = reverseIteratorIndex(delegateIterator.previousIndex())
            override fun previous(): T = delegateIterator.next()
            override fun previousIndex(): Int = reverseIteratorIndex(delegateIterator.nextIndex())
            /**
             * After delegate add, the cursor sits after the new element; stepping back over it
             * means the next call to next does not return the element just added.
             */
            override fun add(element: T) { delegateIterator.add(element); delegateIterator.previous() }
            override fun set(element: T): Unit = delegateIterator.set(element)
            override fun remove(): Unit = delegateIterator.remove()
        }
    }
}
