/*
 * Declares creating a playlist from a title, a description and cover data, and it returns the new
 * VkPlaylistItem.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

interface CreatePlaylistUseCase {

    suspend fun createPlaylist(
        title: String,
        description: String,
        coverData: EditVkPlaylistData.VkCoverData
    ): VkPlaylistItem
}
