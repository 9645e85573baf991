/*
 * Loads one page of a user's playlists from the repository and repackages it as
 * VkCommonPagingContent, mapping each item with PlaylistItemMapper.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.vk.integration.data.mapper.PlaylistItemMapper
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

internal class GetUserPlaylistsUseCaseImpl(
    private val playlistRepository: PlaylistRepository
) : GetUserPlaylistsUseCase {

    override suspend fun getUserPlaylists(
        userId: String,
        offset: String?
    ): VkCommonPagingContent<List<VkPlaylistItem>> {
        // userId and offset reach the repository exactly as given, with no validation here.
        val response = playlistRepository.getUserPlaylists(userId, offset)
        // map keeps the item order, and the repository's nextId is copied to nextPage unchanged.
        return VkCommonPagingContent(
            content = response.content.map(PlaylistItemMapper::map),
            nextPage = response.nextId
        )
    }
}
