/*
 * Declares a suspending callable that lists the audio ids belonging to a source id.
 */
package com.galnorix.vmp.vk.integration.api.usecase.track

import com.galnorix.vmp.vk.integration.model.track.VkAudioId

interface GetTrackIdsBySourceUseCase {
    suspend operator fun invoke(sourceId: String): List<VkAudioId>
}
