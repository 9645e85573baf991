/*
 * Exposes read-only enabled, checked, selected and focused flags, plus a status signal.
 */
package defpackage

@StableMarker2
interface ToggleState {
    fun isEnabled(): Boolean

    fun isChecked(): Boolean

    fun isSelected(): Boolean

    fun status(): Signal<Status>

    fun isFocused(): Boolean
}
