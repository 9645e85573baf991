/*
 * Declares editing a playlist's title, description, cover and tracks, returning the updated
 * playlist item.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

interface EditPlaylistUseCase {
    suspend fun editPlaylist(
        playlistId: String,
        editHash: String,
        editData: EditVkPlaylistData
    ): VkPlaylistItem
}
