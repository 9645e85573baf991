/*
 * Pages through a user's playlists, starting at key "0": each fetchPage asks
 * GetUserPlaylistsUseCase for the playlists of the fixed user id at the current offset.
 */
package com.galnorix.vmp.vk.integration.data.paging.playlist

import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetUserPlaylistsUseCase
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingLoader
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

class VkUserPlaylistsPagingLoader(
    private val userId: String,
    private val getUserPlaylistsUseCase: GetUserPlaylistsUseCase
) : VkCommonPagingLoader<List<VkPlaylistItem>>("0") {

    override suspend fun fetchPage(nextPageKey: String?): VkCommonPagingContent<List<VkPlaylistItem>> {
        // No mapping happens here, so the next key is whatever the use case returns; a null key
        // passes through.
        return getUserPlaylistsUseCase.getUserPlaylists(userId = userId, offset = nextPageKey)
    }
}
