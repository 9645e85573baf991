/*
 * Fetches one playlist by id and owner through the repository, then converts the data-layer result
 * into the integration model with toVkPlaylist.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.vk.integration.model.VkPlaylist

internal class GetPlaylistUseCaseImpl(
    private val playlistRepository: PlaylistRepository
) : GetPlaylistUseCase {

    override suspend fun getPlaylist(
        playlistId: String,
        ownerId: String,
        accessHash: String?
    ): VkPlaylist {
        // accessHash is forwarded unchanged, null included, and nothing here catches repository
        // failures.
        return playlistRepository.getPlaylistById(
            playlistId = playlistId,
            ownerId = ownerId,
            accessHash = accessHash,
        ).toVkPlaylist()
    }
}
