/*
 * Declares a suspending source that delivers a local media item's content as a flow of byte
 * chunks.
 */
package com.galnorix.vmp.local.media.data.content

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import kotlinx.coroutines.flow.Flow

interface MediaContentProvider<I : LocalMediaItem> {

    suspend fun fetchContent(
        mediaItem: LocalMediaItem
    ): Flow<MediaContentChunk>
}
