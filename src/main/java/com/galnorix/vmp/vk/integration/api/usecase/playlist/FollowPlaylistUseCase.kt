/*
 * Declares following a playlist, which returns its info, and deleting a playlist identified by
 * owner id and playlist id.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo

interface FollowPlaylistUseCase {
    suspend fun followPlaylist(
        ownerId: String,
        playlistId: String,
        accessKey: String
    ): VkPlaylistInfo

    suspend fun deletePlaylist(
        ownerId: String,
        playlistId: String,
    )
}
