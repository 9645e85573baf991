/*
 * Loads one page of a section's tracks from the track list repository and rewraps it in the
 * integration layer's paging type.
 */
package com.galnorix.vmp.vk.integration.api.usecase.track

import com.galnorix.core.utils.paging.PagingContent
import com.galnorix.vmp.plugin.vk.data.api.track.TrackListRepository
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.VkTrackList

class GetTrackListUseCaseImpl(
    private val trackListRepository: TrackListRepository,
) : GetTrackListUseCase {
    override suspend operator fun invoke(sectionId: String, offset: String): VkCommonPagingContent<VkTrackList> {
        val response = trackListRepository.loadTrackList(sectionId = sectionId, offset = offset)
        // The repository's nextId is passed through untouched as the cursor for the next page. The
        // content is converted with toVkTrackList, which maps every track and keeps the shuffle
        // hash.
        return VkCommonPagingContent(response.content.toVkTrackList(), response.nextId)
    }
}
