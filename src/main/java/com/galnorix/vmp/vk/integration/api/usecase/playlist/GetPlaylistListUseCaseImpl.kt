/*
 * Loads one page of a section's playlists from the repository and rewraps it in the common paging
 * container. Each item is mapped with PlaylistItemMapper, and the repository's nextId becomes the
 * next page key.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.PlaylistList
import com.galnorix.vmp.vk.integration.data.mapper.PlaylistItemMapper
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.VkPlaylistList

internal class GetPlaylistListUseCaseImpl(
    private val playlistRepository: PlaylistRepository,
) : GetPlaylistListUseCase {
    override suspend fun getPlaylistList(
        sectionId: String,
        offset: String?
    ): VkCommonPagingContent<VkPlaylistList> {
        return playlistRepository.getSectionPlaylists(sectionId, offset)
            .let {
                VkCommonPagingContent(
                    content = it.content.mapPlaylistList(),
                    nextPage = it.nextId
                )
            }
    }

    /**
     * Keeps the list order and the isUserPlaylists flag. An empty repository list gives an empty
     * VkPlaylistList.
     */
    private fun PlaylistList.mapPlaylistList(): VkPlaylistList {
        return VkPlaylistList(
            playlistList = playlistList.map(PlaylistItemMapper::map),
            isUserPlaylists = isUserPlaylists
        )
    }
}
