package defpackage

/**
 * Function object that forwards each changed multi-selection of media items to the view model's
 * handleMultiSelectionChanged.
 */
private class MultiSelectionChangedHandler(
    private val receiver: PlaylistDetailsViewModel
) : (Collection<MediaItem> ) -> Unit {
    override fun invoke(mediaItems: Collection<MediaItem>) {
        receiver.handleMultiSelectionChanged(mediaItems = mediaItems)
    }
}
