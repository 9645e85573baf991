/*
 * Pages through one track-list section starting at key "0", invoking GetTrackListUseCase as a
 * function with the section id and the current key as offset.
 */
package com.galnorix.vmp.vk.integration.data.paging.track

import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackListUseCase
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingLoader
import com.galnorix.vmp.vk.integration.model.VkTrackList

class VkTrackListPagingLoader(
    private val sectionId: String,
    private val getTrackListUseCase: GetTrackListUseCase
) : VkCommonPagingLoader<VkTrackList>("0") {

    override suspend fun fetchPage(nextPageKey: String?): VkCommonPagingContent<VkTrackList> {
        // orEmpty turns a null key into an empty string before it reaches the use case.
        return getTrackListUseCase(sectionId = sectionId, offset = nextPageKey.orEmpty())
    }
}
