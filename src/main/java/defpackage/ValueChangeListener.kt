/*
 * Callback that copies a new value into the observer when it differs from the stored one, or when
 * the shared changed flag forces a write.
 */
package defpackage

import kotlin.jvm.internal.Ref

private class ValueChangeListener : Function1<Any?, Unit> {
   lateinit var observer: ObserverOwner
   lateinit var changed: Ref.BooleanRef

    override fun invoke(newValue: Any?) {
        val oldValue = ((observer as ObserverOwner)).value
        // A forced write resets the flag, so it applies once. Null old and null new with the flag
        // false writes nothing.
        if ((changed.element || (oldValue == null && newValue != null) || (oldValue != null && oldValue != newValue) )) {
            changed.element = false
            ((observer as ObserverOwner)).value = newValue
        }
    }
}
