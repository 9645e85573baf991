/*
 * View property delegate that can pass new values through a modifier and redraws the view only
 * when the stored value changes.
 */
package defpackage

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private class ViewProperty<T>(
    private var value: Any?,
    private val modifier: ((T) -> T?)?,
) : ReadWriteProperty<View, T> {
    override fun getValue(thisRef: View, property: KProperty<*>): T {
        return value as T
    }

    override fun setValue(thisRef: View, property: KProperty<*>, value: T) {
        // If the modifier returns null, the unmodified value is stored.
        val actualValue = modifier?.invoke(value) ?: value
        // Equal values skip invalidate, so repeated sets cause no redraw.
        if (this.value != actualValue) {
            this.value = actualValue
            thisRef.invalidate()
        }
    }
}
