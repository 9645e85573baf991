/*
 * Handles playlist holder states: only Loaded passes its playlist and tracks to
 * handlePlaylistState, and every other state is ignored.
 */
package defpackage

// Playlist subscription
private fun PlaylistDetailsViewModel.subscribePlaylistState(state: PlaylistStateHolder.State) {
    when (state) {
        is PlaylistStateHolder.State.Loaded -> handlePlaylistState(
            playlist = state.playlist(),
            tracks = state.tracks()
        )
        else -> {
             // no-op
        }
    }
}
