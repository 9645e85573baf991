/*
 * Declares loading one page of playlists for a section id, starting from an optional offset
 * string.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.VkPlaylistList

interface GetPlaylistListUseCase {
    suspend fun getPlaylistList(
        sectionId: String,
        offset: String?,
    ): VkCommonPagingContent<VkPlaylistList>
}
