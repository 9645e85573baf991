package com.galnorix.vmp.vk.integration.api.usecase.track

import com.galnorix.core.utils.paging.PagingContent
import com.galnorix.vmp.plugin.vk.data.api.track.TrackListRepository
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.VkTrackList

class GetTrackListUseCaseImpl(
    private val trackListRepository: TrackListRepository,
) : GetTrackListUseCase {
    override suspend operator fun invoke(sectionId: String, offset: String): PagingContent<VkTrackList> {
        // sectionId is sent as albumId and offset as nextPageKey.
        val response = trackListRepository.loadTrackList(albumId = sectionId, nextPageKey = offset)
        // The returned nextKey is handed back so it can be passed as the next offset.
        return VkCommonPagingContent(response.data.toVkTrackList(), response.nextKey)
    }
}
