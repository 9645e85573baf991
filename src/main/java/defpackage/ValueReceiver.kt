/*
 * Declares a receiver that sets a value together with two receiver arguments. Its bound form is
 * both an observer of that value type and a three-argument function returning Unit.
 */
package defpackage

interface ValueReceiver<D, E, V> : ReceiverBinding<D, E, V>, Subscribable2<V> {

    fun bindReceiver(): ValueReceiver.BoundReceiver<D, E, V>

    fun setValue(receiver1: D, receiver2: E, value: V)

    class Holder {
        companion object {
            @JvmStatic
            fun placeholder() {}
        }
    }

    interface BoundReceiver<D, E, V> : Subscribable2.Observer<V>, TriFunction<D, E, V, Unit>
}
