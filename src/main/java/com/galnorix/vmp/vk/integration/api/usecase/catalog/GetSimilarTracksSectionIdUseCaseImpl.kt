/*
 * Resolves the section id for a track by loading that track from the repository.
 */
package com.galnorix.vmp.vk.integration.api.usecase.catalog

import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.toTrackFullId

internal class GetSimilarTracksSectionIdUseCaseImpl(
    private val catalogRepository: CatalogRepository
) : GetSimilarTracksSectionIdUseCase {

    override suspend fun getSectionId(trackFullId: VkTrackFullId): String {
        // The integration's VkTrackFullId is converted to the repository's own full-id type before
        // the call.
        return catalogRepository.loadTrack(trackFullId.toTrackFullId())
    }
}
