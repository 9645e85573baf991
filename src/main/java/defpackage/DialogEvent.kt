/*
 * Closed set of dialog events whose only member is the singleton CloseDialog.
 */
package defpackage

internal sealed interface DialogEvent {
    data object CloseDialog: DialogEvent
}
