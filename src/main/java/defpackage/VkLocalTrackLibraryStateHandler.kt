/*
 * Keeps the player's queue and a list of local library entries in step with a stream of track-ID
 * store states. Collection starts on the default app scope as soon as the handler is built. Each
 * state sets the added flag on the first matching local track in the queue, and then adds or
 * removes a library entry.
 */
package defpackage

class VkLocalTrackLibraryStateHandler(
    private val playerContentManager: QueuePresenter,
    private val libraryStateNotifier: TrackIdsStore,
    private val localVkTrackLikeActionInteractor: LocalTrackSource,
) : TrackStateHandler {
    init {
        startHandle()
    }

    private fun startHandle() {
        CoroutineLauncher.launch(
            CoroutineLauncher.scope(AppScope.Default) {
                libraryStateNotifier
                    .state
                    .collect(::handleEvent)
            },
            ::logError
        )
    }

    private suspend fun findTrackInPlayerForState(
        event: TrackIdsStore.State
    ): VkTrackLocal? {
        val playlistId = event.playlistId
        return playerContentManager
            .currentTrackList()
            .filterIsInstance<VkTrackLocal>()
            .firstOrNull { matchesState(event, playlistId, this, it) }
    }

    private suspend fun handleEvent(event: TrackIdsStore.State) {
        // Refreshed and Cleared count as added, the same as Added; only Removed clears the flag.
        val isAdded = when (event) {
            is TrackIdsStore.State.Added,
            is TrackIdsStore.State.Refreshed,
            is TrackIdsStore.State.Cleared -> true

            is TrackIdsStore.State.Removed -> false
        }
        // No matching track in the player list leaves the player list as it is; entries are
        // updated all the same.
        val track = findTrackInPlayerForState(event)
        if (track != null) {
            val updatedTrack = track.copy(isAdded = isAdded)
            playerContentManager.replaceTrack(track, updatedTrack)
        }

        // The library changes only after the lookup, because a Removed lookup needs the very entry
        // that this call deletes.
        updateLibrary(event)
    }

    private fun updateLibrary(state: TrackIdsStore.State) {
        // Refreshed and Cleared leave the entries alone. A repeated Added appends a duplicate
        // entry, and Removed drops every entry with that playlist ID.
        when (state) {
            is TrackIdsStore.State.Added -> localVkTrackLikeActionInteractor.entries += LocalTrackSource.Entry(
                playlistId = state.playlistId,
                ownerId = state.ownerId,
            )

            is TrackIdsStore.State.Removed -> localVkTrackLikeActionInteractor.entries.removeAll { state.isSamePlaylist(it) }
            else -> {}
        }
    }

    // A removed track is looked up through the owner remembered when it was added.
    private fun matchesState(
        state: TrackIdsStore.State,
        playlistId: FullPlaylistId,
        handler: VkLocalTrackLibraryStateHandler,
        item: VkTrackLocal
    ): Boolean {
        return when (state) {
            is TrackIdsStore.State.Added,
            is TrackIdsStore.State.Refreshed,
            is TrackIdsStore.State.Cleared -> {
                item.ownerId == playlistId
            }

            is TrackIdsStore.State.Removed -> {
                // For example, Removed for playlist P with an entry (P, owner O) matches a track
                // whose ownerId is O; if no entry exists for P, nothing matches.
                val entry = handler.localVkTrackLikeActionInteractor.entries.find { it.playlistId == playlistId }
                entry != null && item.ownerId == entry.ownerId
            }
        }
    }

    private fun TrackIdsStore.State.isSamePlaylist(
        entry: LocalTrackSource.Entry
    ): Boolean = entry.playlistId == playlistId

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }
}
