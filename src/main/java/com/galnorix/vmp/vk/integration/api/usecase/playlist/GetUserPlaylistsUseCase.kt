/*
 * Contract for loading one page of a user's playlists, where offset selects the page and the
 * result carries the next-page token.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

interface GetUserPlaylistsUseCase {
    suspend fun getUserPlaylists(
        userId: String,
        offset: String?
    ): VkCommonPagingContent<List<VkPlaylistItem>>
}
