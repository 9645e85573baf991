/*
 * Pages through one playlist-list section starting at key "0", forwarding the section id and the
 * current key as offset to GetPlaylistListUseCase.
 */
package com.galnorix.vmp.vk.integration.data.paging.playlist

import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetPlaylistListUseCase
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingLoader
import com.galnorix.vmp.vk.integration.model.VkPlaylistList

class VkPlaylistListPagingLoader(
    private val sectionId: String,
    private val getPlaylistListUseCase: GetPlaylistListUseCase
) : VkCommonPagingLoader<VkPlaylistList>("0"){

    override suspend fun fetchPage(nextPageKey: String?): VkCommonPagingContent<VkPlaylistList> {
        // The returned content and next key come from the use case unchanged; a null key is passed
        // on, not replaced.
        return getPlaylistListUseCase.getPlaylistList(sectionId = sectionId, offset = nextPageKey)
    }
}
