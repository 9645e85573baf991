/*
 * Routes a playlist menu choice: Action items with an id in allowedMenuActions run locally, and
 * every other action goes to actionListener.handle.
 */
package defpackage

private suspend fun PlaylistDetailsViewModel.handleMenuAction(playlist: Playlist, action: ContentDialogAction) {
    when (action) {
        is ContentDialogAction.Action -> {
            if (action.actionId() in allowedMenuActions) {
                val id = action.actionId()
                // The screen is cleared before branching, so an allowed id matching none of the
                // four branches still clears it.
                router.screen().clear()
                when (id) {
                    "DOWNLOAD" -> download()
                    "ADD_TO_PLAYLIST" -> addToPlaylist()
                    "ADD_TO_QUEUE_END" -> addToQueueEnd()
                    "PLAY_NEXT" -> playNext()
                }
            } else {
                actionListener.handle(playlist, action)
            }
        }
        else -> actionListener.handle(playlist, action)
    }
}
