/*
 * Looks up a track's segments through the URL use case, passes them to one HLS downloader shared
 * by all calls, and maps each chunk's index, total and bytes into a ContentPart.
 */
package com.galnorix.vmp.vk.integration.data.content

import com.galnorix.core.utils.net.hls.HLSDownloader
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackUrlUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class VkRawContentProviderImpl(
    private val getTrackUrlUseCase: GetTrackUrlUseCase,
) : VkRawContentProvider {
    private val hlsDownloader = HLSDownloader()

    override suspend fun getRawTrackContent(
        ownerId: String,
        trackId: String,
        urlHash: String,
    ): Flow<VkRawContentProvider.ContentPart> {
        val segments = getTrackUrlUseCase(ownerId, trackId, urlHash)
        // If the lookup returns null, the downloader gets an empty list instead of the call
        // stopping.
        return hlsDownloader.downloadChunks(segments.orEmpty()).map { part ->
            VkRawContentProvider.ContentPart(
                current = part.index,
                total = part.total,
                bytes = part.bytes,
            )
        }
    }
}
