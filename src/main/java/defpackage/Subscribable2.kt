/*
 * Extends property reflection with a setter() whose accessor is callable as a Unit-returning
 * function.
 */
package defpackage

import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

interface Subscribable2<V> : KProperty<V> {

    interface Setter<V> : KProperty.Accessor<V>, KFunction<Unit>

    fun setter(): Setter<V>

}
