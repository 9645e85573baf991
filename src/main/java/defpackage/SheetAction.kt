/*
 * Sealed action type whose only case is the singleton Dismiss object.
 */
package defpackage

sealed interface SheetAction {
    data object Dismiss : SheetAction
}
