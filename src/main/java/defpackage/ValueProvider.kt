/*
 * Property-like interface joining KProperty with JsonProvider, adding a direct get() accessor and
 * delegate.
 */
package defpackage

import kotlin.reflect.KProperty

interface ValueProvider<V> : KProperty<V>, JsonProvider<V> {
    interface Getter<V> : KProperty.Getter<V>, JsonProvider<V>
    override val getter: Getter<V>
    fun get(): V

    @SinceKotlin("1.1")
    val delegate: Any?
}
