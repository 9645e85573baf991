/*
 * Refreshes view-model state on player updates, but only while a track is set.
 */
package defpackage

// Current track
private suspend fun PlaylistDetailsViewModel.subscribeCurrentTrackState(state: PlayerState<MediaItem>) {
    if (track != null) {
        refreshState()
    }
}
