/*
 * Declares a one-receiver property type that can also be called as a function of that receiver,
 * with a getter of the same shape.
 */
package defpackage

import kotlin.reflect.KProperty

public interface ReadOnlyProperty2<in T, out V> : KProperty<V>, Function1<T, V> {

    public override val getter: Getter2<T, V>

    public fun get(receiver: T): V

    @SinceKotlin("1.1")
    public fun getDelegate(receiver: T): Any?

    public interface Getter2<in T, out V> : KProperty.Getter<V>, Function1<T, V>
}
