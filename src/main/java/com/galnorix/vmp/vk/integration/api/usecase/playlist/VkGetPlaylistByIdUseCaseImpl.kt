/*
 * Loads playlist info from the repository, unwraps the result with getOrThrow and converts it to
 * VkPlaylistInfo with mapPlaylistInfo.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo
import com.galnorix.vmp.vk.integration.utils.getOrThrow

internal class VkGetPlaylistByIdUseCaseImpl(
    private val playlistRepository: PlaylistRepository,
) : VkGetPlaylistByIdUseCase {

    override suspend fun getPlaylistById(
        playlistId: String,
        ownerId: String,
        accessKey: String?,
        withTrackIds: Boolean,
    ): VkPlaylistInfo {
        // accessKey is sent as accessHash and withTrackIds is forwarded unchanged. getOrThrow
        // unwraps the repository result before mapPlaylistInfo converts it.
        return playlistRepository.getPlaylistWithTrackIds(
            playlistId = playlistId,
            ownerId = ownerId,
            accessHash = accessKey,
            withTrackIds = withTrackIds,
        ).getOrThrow().mapPlaylistInfo()
    }
}
