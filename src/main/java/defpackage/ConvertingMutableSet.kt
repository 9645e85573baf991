/*
 * Presents a MutableSet of From values as a live MutableSet of To values without storing anything
 * itself. Inputs pass through convert before reaching the delegate, and outputs pass through
 * convertTo, including during iteration. The two functions must undo each other, or lookups and
 * removals won't find what iteration returned.
 */
package defpackage

open class ConvertingMutableSet<From, To>(
    private val delegate: MutableSet<From>,
    private val convertTo: (From) -> To,
    private val convert: (To) -> From
) : MutableSet<To> {

    override fun add(element: To): Boolean = delegate.add(convert(element))

    override fun addAll(elements: Collection<To>): Boolean =
        delegate.addAll(elements.toDelegateElements())

    override fun clear() = delegate.clear()

    override fun contains(element: To): Boolean = delegate.contains(convert(element))

    override fun containsAll(elements: Collection<To>): Boolean =
        delegate.containsAll(elements.toDelegateElements())

    /**
     * This is set equality on the converted elements. Each side must contain all of the other, so
     * order and the concrete Set type don't matter.
     */
    override fun equals(other: Any?): Boolean =
        other is Set<*> && delegate.toOuterElements().let { innerA ->
            other.containsAll(innerA) && (innerA.containsAll(other))
        }

    /**
     * Sums the hashes of the converted elements, as the Set contract requires, so sets that are
     * equal by the check above hash alike.
     */
    override fun hashCode(): Int = delegate.toOuterElements().sumOf { it.hashCode() }

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun iterator(): MutableIterator<To> = object : MutableIterator<To> {

        val delegateIterator = delegate.iterator()

        override fun hasNext(): Boolean = delegateIterator.hasNext()

        override fun next(): To = convertTo(delegateIterator.next())

        override fun remove() = delegateIterator.remove()
    }

    override fun remove(element: To): Boolean = delegate.remove(convert(element))

    override fun removeAll(elements: Collection<To>): Boolean =
        delegate.removeAll(elements.toDelegateElements())

    override fun retainAll(elements: Collection<To>): Boolean =
        delegate.retainAll(elements.toDelegateElements())

    override val size: Int
        get() = delegate.size

    override fun toString(): String {
        return delegate.toOuterElements().toString()
    }

    open fun Collection<To>.toDelegateElements(): Collection<From> = map(convert)
    open fun Collection<From>.toOuterElements(): Collection<To> = map(convertTo)
}
