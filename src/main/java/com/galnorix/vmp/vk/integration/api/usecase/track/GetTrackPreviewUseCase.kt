/*
 * Declares a suspending callable that returns a track's preview, made of a URL and the clip's
 * start and end.
 */
package com.galnorix.vmp.vk.integration.api.usecase.track

import com.galnorix.vmp.vk.integration.model.track.VkTrackPreview

interface GetTrackPreviewUseCase {
    suspend operator fun invoke(ownerId: String, trackId: String): VkTrackPreview
}
