/*
 * Defines how to stream a track's raw bytes as parts, each carrying its position and the total
 * count.
 */
package com.galnorix.vmp.vk.integration.data.content

import kotlinx.coroutines.flow.Flow

interface VkRawContentProvider {
    suspend fun getRawTrackContent(
        ownerId: String,
        trackId: String,
        urlHash: String,
    ): Flow<ContentPart>

    class ContentPart(val current: Int, val total: Int, val bytes: ByteArray)
}
