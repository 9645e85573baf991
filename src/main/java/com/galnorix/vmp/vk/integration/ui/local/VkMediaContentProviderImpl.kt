/*
 * Streams a VK local track's audio by requesting it from the raw content provider with the track's
 * owner, id and url hash. Each raw chunk is re-wrapped as a MediaContentChunk carrying its
 * progress counters and bytes.
 */
package com.galnorix.vmp.vk.integration.ui.local

import com.galnorix.vmp.local.media.data.content.MediaContentChunk
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.vk.integration.data.content.VkRawContentProvider
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class VkMediaContentProviderImpl(
    private val rawContentProvider: VkRawContentProvider
): VkMediaContentProvider {

    override suspend fun fetchContent(mediaItem: LocalMediaItem): Flow<MediaContentChunk> {
        // Smart-casts the item for the calls below; any other item type throws ClassCastException.
        mediaItem as VkTrackLocal
        // A missing urlHash is passed as an empty string.
        return rawContentProvider.getRawTrackContent(
            ownerId = mediaItem.ownerId,
            trackId = mediaItem.id,
            urlHash = mediaItem.urlHash.orEmpty(),
        ).map { MediaContentChunk(it.current, it.total, it.bytes) }
    }
}
