/*
 * Saves a moved media item's new position. It finds the moved track among the loaded actions and
 * resolves a counterpart track next to it, then calls the reorder use case with both track ids and
 * a hash. The hash comes from control data that is fetched on first use and cached in
 * playlistControls.
 */
package defpackage

class LibraryEditConsumeHandler(
    private val getLibraryControlDataUseCase: GetLibraryControlDataUseCase,
    private val reorderLibraryTrackUseCase: ReorderLibraryTrackUseCase,
) {

    private var playlistControls: PlaylistControls? = null

    suspend fun handleMove(
        loadedContent: List<PlayerAction>,
        item: ListItem,
    ) {
        // Only MediaItem is supported, and any other ListItem throws IllegalStateException through
        // error.
        when (item) {
            is MediaItem -> handleForTrackItem(item, loadedContent)
            else -> error("Unknown item for move action")
        }
    }

    private suspend fun handleForTrackItem(
        trackItem: MediaItem,
        loadedContent: List<PlayerAction>,
    ) {
        val item = loadedContent.toList()

        // Matches on uiId equal to the moved item's key. A missing match and a match that is not a
        // TrackItem both throw.
        val libraryTrackItem = item.firstOrNull {
            it.uiId == trackItem.key
        } as? PlayerAction.TrackItem ?: error("Can't find library track item")

        // If there is no counterpart, or it is not a TrackItem, the safe cast gives null and
        // counterpartKey is passed as null.
        val counterpartItem = item.getCounterpart(libraryTrackItem) as? PlayerAction.TrackItem

        reorderLibraryTrackUseCase.reorder(
            key = libraryTrackItem.track.id,
            counterpartKey = counterpartItem?.track?.id,
            reorderHash = getTrackReorderHash(),
        )
    }

    // Control data is loaded once and then reused
    private suspend fun getTrackReorderHash(): String {
        // Only the first call invokes the use case, and later calls reuse the stored controls.
        val controls = playlistControls ?: run {
            val controls = getLibraryControlDataUseCase()
            playlistControls = controls
            controls
        }
        return controls.data.hash
    }
}
