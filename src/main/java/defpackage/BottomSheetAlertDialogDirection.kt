/*
 * Carries the settings for a bottom sheet alert dialog: an optional icon, title and message, up to
 * two buttons, cancel behavior, and a resultKey that key() also returns. The two extra
 * constructors take plain TextResource button text and wrap it in the matching ButtonConfig.
 */
package defpackage

class BottomSheetAlertDialogDirection (
    val topContent: Icon? = null,
    val title: TextResource? = null,
    val message: StyledText? = null,
    val positiveButton: ButtonConfig.Positive? = null,
    val negativeButton: ButtonConfig.Negative? = null,
    val cancellable: Boolean = true,
    val cancellableOutside: Boolean = true,
    val showCancelIcon: Boolean = false,
    val resultKey: String
    ) : PlaylistHeaderItem {

    override fun key(): String {
        return resultKey
    }

    /**
     * The positive button text is required here, and the negative one is wrapped only when it is
     * non-null.
     */
    constructor(topContent: Icon? = null, title: TextResource? = null, message: StyledText? = null, positiveButton: TextResource, negativeButton: TextResource? = null, cancellable: Boolean = true, cancellableOutside: Boolean = true, showCancelIcon: Boolean = false, resultKey: String
    ) : this (topContent, title, message, ButtonConfig.Positive(positiveButton), negativeButton?.let { ButtonConfig.Negative(it) }, cancellable, cancellableOutside, showCancelIcon, resultKey)

    /**
     * Here the negative button text is required and always wrapped, while the positive one is
     * passed through unchanged.
     */
    constructor(topContent: Icon? = null, title: TextResource? = null, message: StyledText? = null, positiveButton: ButtonConfig.Positive? = null, negativeButton: TextResource, cancellable: Boolean = true, cancellableOutside: Boolean = true, showCancelIcon: Boolean = false, resultKey: String
    ) : this (topContent, title, message, positiveButton, ButtonConfig.Negative(negativeButton), cancellable, cancellableOutside, showCancelIcon, resultKey)

}
