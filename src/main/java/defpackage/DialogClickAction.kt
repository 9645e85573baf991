/*
 * Closed set of two singleton click actions, one per dialog button.
 */
package defpackage

sealed interface DialogClickAction {

    data object OnPositiveButtonClick : DialogClickAction

    data object OnNegativeButtonClick : DialogClickAction
}
