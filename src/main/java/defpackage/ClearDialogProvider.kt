/*
 * Exposes a ClearDialogFacade to callers through the Provider interface.
 */
package defpackage

internal interface ClearDialogProvider : Provider {

    val clearDialog: ClearDialogFacade
}
