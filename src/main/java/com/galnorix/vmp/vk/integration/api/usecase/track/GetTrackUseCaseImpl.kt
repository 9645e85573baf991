/*
 * Fetches tracks from the media repository and maps them to VkTrack with TrackMapper.mapTrack,
 * either as a batch or one at a time.
 */
package com.galnorix.vmp.vk.integration.api.usecase.track

import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepository
import com.galnorix.vmp.vk.integration.data.mapper.track.TrackMapper
import com.galnorix.vmp.vk.integration.model.track.VkAudioId
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.toAudioId
import com.galnorix.vmp.vk.integration.utils.getOrThrow

class GetTrackUseCaseImpl(private val mediaRepository: MediaRepository) : GetTrackUseCase {
    /**
     * Each VkAudioId is converted with toAudioId, the batch result is unwrapped with getOrThrow,
     * and the tracks are mapped in the order the repository returns them.
     */
    override suspend operator fun invoke(audioIds: List<VkAudioId>): List<VkTrack> {
        return mediaRepository
            .getTracksByIds(audioIds.map { it.toAudioId() })
            .getOrThrow()
            .map(TrackMapper::mapTrack)
    }

    /**
     * This single-track overload reads getTrackStream and maps its value directly, with no
     * getOrThrow step, unlike the list overload above.
     */
    override suspend operator fun invoke(ownerId: String, audioId: String): VkTrack {
        return TrackMapper.mapTrack(
            mediaRepository.getTrackStream(
                ownerId = ownerId,
                audioId = audioId,
            )
        )
    }
}
