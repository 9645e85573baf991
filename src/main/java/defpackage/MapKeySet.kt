/*
 * Acts as a live key view over a BackingMap: size, lookup, removal, clearing and iteration go
 * straight to the backing map, so changes show on both sides, while adding is rejected.
 */
package defpackage

class MapKeySet<E>(val backing: BackingMap) : AbstractMutableSet<E>(), MutableSet<E> {
    override val size: Int
        get() = this.backing.size

    /**
     * A key alone carries no value for the map, so add and addAll both throw.
     */
    override fun add(element: E): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        this.backing.clear()
    }

    override fun contains(element: E): Boolean {
        return this.backing.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return this.backing.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return this.backing.keysIterator()
    }

    override fun remove(element: E): Boolean {
        return this.backing.removeKey(element)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        // Mutability is checked first, even when elements is empty and the inherited removal would
        // change nothing.
        this.backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        this.backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
