/*
 * Forwards a reorder request to the repository, passing the ids as its raw-id parameters without
 * changing or checking their values.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository

internal class ReorderPlaylistUseCaseImpl(
    private val playlistRepository: PlaylistRepository
) : ReorderPlaylistUseCase {

    override suspend fun reorderPlaylist(playlistId: String, prevPlaylistId: String, reorderHash: String) {
        playlistRepository.reorderPlaylist(
            playlistRawId = playlistId,
            prevPlaylistRawId = prevPlaylistId,
            reorderHash = reorderHash,
        )
    }
}
