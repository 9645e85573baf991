/*
 * Looks up a track URL through the media repository's getTrackByUrlHash and returns its nullable
 * result unchanged.
 */
package com.galnorix.vmp.vk.integration.api.usecase.track

import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepository

class GetTrackUrlUseCaseImpl(
    private val mediaRepository: MediaRepository,
) : GetTrackUrlUseCase {
    override suspend operator fun invoke(ownerId: String, trackId: String, urlHash: String): String? {
        // trackId is passed to the repository as audioId, and a null from the repository reaches
        // the caller as is.
        return mediaRepository.getTrackByUrlHash(
            ownerId = ownerId,
            audioId = trackId,
            urlHash = urlHash
        )
    }
}
