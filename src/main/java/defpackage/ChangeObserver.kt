/*
 * Observable property, initially null, that passes each change (property, old and new value) to
 * callback, which must be assigned before the first write.
 */
package defpackage

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ChangeObserver protected constructor() : ObservableProperty<Any?>(null) {
    lateinit var callback: (KProperty<*>, Any?, Any?) -> Unit

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        callback(property, oldValue, newValue)
    }
}
