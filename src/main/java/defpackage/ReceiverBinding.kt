/*
 * Property type read through two receivers. Both the property and its getter can be called as
 * functions of those two receivers.
 */
package defpackage

import kotlin.reflect.KProperty

public interface ReceiverBinding<D, E, V> : KProperty<V>, (D, E) -> V {
    public override val getter: Getter<D, E, V>

    @SinceKotlin("1.1") public fun getOrNull(receiver1: D, receiver2: E): Any?

    public operator fun `get`(receiver1: D, receiver2: E): V

    public interface Getter<D, E, V> : KProperty.Getter<V>, (D, E) -> V
}
