/*
 * Property delegate that holds its value only weakly, so a read may return null once the object is
 * reclaimed.
 */
package defpackage

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Weak reference delegate.
 *
 * @param initialValue initial value.
 */
internal class WeakReferenceDelegate<T>(initialValue: Any?) : ReadWriteProperty<Any?, T> {

    /** Weak reference. */
    private var reference: WeakReference<Any>? = initialValue?.let(::WeakReference)

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): T {
        // A missing or cleared reference yields null even for non-null T.
        @Suppress("UNCHECKED_CAST")
        return reference?.get() as T
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        // Assigning null drops the reference, and any other value gets a new WeakReference.
        reference = value?.let(::WeakReference)
    }
}
