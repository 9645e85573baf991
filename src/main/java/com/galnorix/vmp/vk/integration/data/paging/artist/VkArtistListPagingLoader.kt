/*
 * Pages through one artist-list section: the starting key is "0", and each page key is sent as the
 * offset to GetArtistListUseCase together with the fixed section id.
 */
package com.galnorix.vmp.vk.integration.data.paging.artist

import com.galnorix.vmp.vk.integration.api.usecase.artist.GetArtistListUseCase
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingLoader
import com.galnorix.vmp.vk.integration.model.VkArtistList

class VkArtistListPagingLoader(
    private val getArtistListUseCase: GetArtistListUseCase,
    private val sectionId: String
) : VkCommonPagingLoader<VkArtistList>("0") {

    override suspend fun fetchPage(nextPageKey: String?): VkCommonPagingContent<VkArtistList> {
        // A null key goes through as a null offset, and the use case's result, next key included,
        // is returned as is.
        return getArtistListUseCase.getArtistList(sectionId = sectionId, offset = nextPageKey)
    }
}
