/*
 * Extends WindowInsetsCompat2 with access to a StateRegistry through savedStateRegistry.
 */
package defpackage

interface SavedStateHost : WindowInsetsCompat2 {
    val savedStateRegistry: StateRegistry
}
