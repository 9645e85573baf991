/*
 * Listens to playlist state notifications and acts only on deletions, passing the deleted
 * playlist's id and owner id to the view model.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import com.galnorix.vmp.vk.integration.event.PlaylistStateNotifier

private class PlaylistStateHandler(
    private val viewModel: PlaylistDetailsViewModel,
) : suspend (PlaylistStateNotifier.State) -> Unit {
    override suspend operator fun invoke(
        p1: PlaylistStateNotifier.State
    ) {
        // Any other state is ignored.
        if (p1 is PlaylistStateNotifier.State.Delete) {
            viewModel.handlePlaylistDeleted(p1.playlistId, p1.playlistOwnerId)
        }
    }
}
