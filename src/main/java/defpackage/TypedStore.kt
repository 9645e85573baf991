/*
 * Holds typed preference values in a map keyed by Key. toMutable and toReadOnly each copy the
 * current map into a new TypedStoreImpl, passing false and true respectively.
 */
package defpackage

abstract class TypedStore {

    abstract fun get(key: Key<*>): Any?
    abstract val preferences: Map<Key<*>, Any?>

    fun toMutable(): TypedStoreImpl {
        val copy = preferences.toMutableMap()
        return TypedStoreImpl(copy, false)
    }

    fun toReadOnly(): TypedStore {
        val copy = preferences.toMutableMap()
        return TypedStoreImpl(copy, true)
    }

    /**
     * Equality and hashing use only the name, so keys with the same name but different type
     * parameters address one entry.
     */
    class Key<T>(val name: String) {
        override fun equals(other: Any?): Boolean {
            if (other !is Key<*>) return false
            return name == other.name
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return name
        }
    }

    class Entry<T> {
        lateinit var key: Key<T>
        var value: Any? = null

        val typedValue: T
            get() = value as T
    }
}
