package defpackage

/**
 * Function object that passes every clicked menu action to the view model's handleMenuActionClick.
 */
private class MenuActionClickHandler(
    private val receiver: PlaylistDetailsViewModel
) : (ContentDialogAction) -> Unit {
    override fun invoke(item: ContentDialogAction) {
        receiver.handleMenuActionClick(item)
    }
}
