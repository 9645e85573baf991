/*
 * Fetches the tracks for a source from the media repository and reduces each one to a VkAudioId.
 */
package com.galnorix.vmp.vk.integration.api.usecase.track

import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepository
import com.galnorix.vmp.vk.integration.data.mapper.track.mapAudioId
import com.galnorix.vmp.vk.integration.model.track.VkAudioId

class GetTrackIdsBySourceUseCaseImpl(
    private val mediaRepository: MediaRepository,
) : GetTrackIdsBySourceUseCase {
    override suspend operator fun invoke(sourceId: String): List<VkAudioId> {
        // The result keeps the order and size of the repository's list, and an empty result gives
        // an empty list.
        return mediaRepository.getTrackBySource(sourceId).map { it.mapAudioId() }
    }
}
