/*
 * A readable, subscribable value that can also be set, with a listener that is itself a function
 * of the value.
 */
package defpackage

interface MutableValue<V> : ValueProvider<V>, Subscribable2<V> {
    val listener : Listener<V>
    fun set(value : V) : Unit

    interface Listener<V> : Subscribable2.Listener<V>, (V) -> Unit

    companion object {
        fun refresh(): Unit {
        }

    }

}
