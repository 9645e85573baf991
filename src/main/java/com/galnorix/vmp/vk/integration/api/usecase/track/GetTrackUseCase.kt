/*
 * Declares two suspending overloads: one fetches several tracks from a list of audio ids, and the
 * other fetches a single track by owner and audio id.
 */
package com.galnorix.vmp.vk.integration.api.usecase.track

import com.galnorix.vmp.vk.integration.model.track.VkAudioId
import com.galnorix.vmp.vk.integration.model.track.VkTrack

interface GetTrackUseCase {
    suspend operator fun invoke(audioIds: List<VkAudioId>): List<VkTrack>
    suspend operator fun invoke(ownerId: String, audioId: String): VkTrack
}
