/*
 * Represents either loaded content or a failure that carries its throwable.
 */
package defpackage

sealed interface ContentState {
    data object Content : ContentState

    class Failed(val error: Throwable) : ContentState
}
