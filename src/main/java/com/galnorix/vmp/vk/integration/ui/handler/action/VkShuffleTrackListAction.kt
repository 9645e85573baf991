/*
 * Builds a shuffled track list for a section: one use case fetches the section's track ids, which
 * are shuffled and cut to at most 150 before a second use case loads those tracks.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackIdsBySourceUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder

object VkShuffleTrackListAction {

    /**
     * Both use cases are read from the DI component once, when the object is first used.
     */
    private val trackIdsBySourceUseCase: GetTrackIdsBySourceUseCase =
        VkIntegrationDIComponentHolder.instance.component.trackIdsBySource

    private val getTrackUseCase: GetTrackUseCase =
        VkIntegrationDIComponentHolder.instance.component.trackUseCase

    /**
     * Loads the tracks for a random selection of at most 150 track ids of the section
     */
    suspend fun loadSectionTracks(sectionId: String) = getTrackUseCase(
        trackIdsBySourceUseCase
            .invoke(sectionId)
            .shuffled()
            .take(150)
    )
}
