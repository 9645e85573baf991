/*
 * Abstract lookup of values by typed Key, where Default returns null for every key.
 */
package defpackage

abstract class ValueMap {
    val map = mutableMapOf<Key<*>, Any>()

    abstract operator fun get(key: Key<*>): Any?

    interface Key<T>

    object Default : ValueMap() {
        override fun get(key: Key<*>) = null
    }
}
