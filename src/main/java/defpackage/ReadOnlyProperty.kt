/*
 * A single-method interface whose getValue operator lets an implementation serve as a read-only
 * property delegate.
 */
package defpackage

import kotlin.reflect.KProperty

public fun interface ReadOnlyProperty<in T, out V> {
    public operator fun getValue(thisRef: T, property: KProperty<*>): V
}
