/*
 * Keeps a mutable set whose elements are the keys of a BackingMap, passing size, lookup, add,
 * remove and iteration straight to that map. Bulk edits call the map's checkMutable before handing
 * off to SetBase. seal seals the map and returns either this set or a shared empty one.
 */
package defpackage

import java.io.Serializable

/**
 * Set based on a [BackingMap].
 */
class CacheSet<E> : SetBase<E>, MutableSet<E>, Serializable {

    /**
     * Both convenience constructors create a fresh map with value type Nothing, so only its keys
     * hold data.
     */
    constructor() : this(BackingMap<E, Nothing>())
    constructor(initialCapacity: Int) : this(BackingMap<E, Nothing>(initialCapacity))
    constructor(backing: BackingMap<E, *>) : super() {
        this.backing = backing
    }

    /**
     * Backing map of this set.
     */
    val backing: BackingMap<E, *>

    override val size: Int
        get() {
            return backing.size
        }

    /**
     * Adds value to set.
     */
    override fun add(element: E): Boolean {
        // Returns true only when addKey gives zero or more.
        return backing.addKey(element) >= 0
    }

    /**
     * Adds values to set.
     */
    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkMutable()
        return super.addAll(elements)
    }

    /**
     * Returns sealed version of this set.
     */
    fun seal(): Set<E> {
        backing.seal()
        // An empty set returns the shared EMPTY instance, so the caller does not get this object
        // back.
        return if (size > 0) this else EMPTY
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean {
        return backing.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return backing.keysIterator()
    }

    override fun remove(element: E): Boolean {
        return backing.removeKey(element)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkMutable()
        return super.retainAll(elements)
    }

    companion object {
        /**
         * Empty set instance.
         */
        val EMPTY = CacheSet<Nothing>(BackingMap.empty())
    }
}
