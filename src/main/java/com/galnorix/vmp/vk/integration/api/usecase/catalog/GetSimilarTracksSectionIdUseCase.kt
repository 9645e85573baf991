/*
 * Declares the lookup of a similar-tracks section id for a track's full id.
 */
package com.galnorix.vmp.vk.integration.api.usecase.catalog

import com.galnorix.vmp.vk.integration.model.VkTrackFullId

internal interface GetSimilarTracksSectionIdUseCase {

    suspend fun getSectionId(trackFullId: VkTrackFullId): String
}
