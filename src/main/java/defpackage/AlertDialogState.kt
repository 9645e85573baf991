/*
 * Immutable dialog settings: content fields default to null; both cancel flags and the indicator
 * default on, the cancel icon off.
 */
package defpackage

class AlertDialogState(
    val topContent: Icon? = null,
    val title: TextResource? = null,
    val message: Text? = null,
    val positiveButton: ButtonConfig.Positive? = null,
    val negativeButton: ButtonConfig.Negative? = null,
    val cancellable: Boolean = true,
    val cancellableOutside: Boolean = true,
    val showIndicator: Boolean = true,
    val showCancelIcon: Boolean = false,
)
