/*
 * Fetches a track's info from the media repository and keeps only the preview fields: the url and
 * the clip bounds.
 */
package com.galnorix.vmp.vk.integration.api.usecase.track

import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepository
import com.galnorix.vmp.vk.integration.model.track.VkTrackPreview
import com.galnorix.vmp.vk.integration.utils.getOrThrow

class GetTrackPreviewUseCaseImpl(
    private val mediaRepository: MediaRepository,
) : GetTrackPreviewUseCase {
    override suspend operator fun invoke(ownerId: String, trackId: String): VkTrackPreview {
        // The repository result is unwrapped with getOrThrow before its fields are read; its
        // clipFrom becomes from and its clipTo becomes to in the returned preview.
        val preview = mediaRepository.getTrackInfo(ownerId, trackId).getOrThrow()
        return VkTrackPreview(
            url = preview.url,
            from = preview.clipFrom,
            to = preview.clipTo,
        )
    }
}
