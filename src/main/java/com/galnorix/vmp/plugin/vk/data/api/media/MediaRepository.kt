package com.galnorix.vmp.plugin.vk.data.api.media

import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId

/**
 * Every call returns an untyped Any?, so callers must cast the result themselves.
 */
interface MediaRepository {
    suspend fun getTrackLink(ownerId: String, audioId: String): Any?

    suspend fun getTrackInfo(ownerId: String, audioId: String): Any?

    suspend fun getTrackWithAccessKey(ownerId: String, audioId: String, accessKey: String): Any?

    suspend fun getTracksByIds(ids: List<TrackFullId>): Any?

    suspend fun getTrack(ownerId: String, audioId: String): Any?

    suspend fun getTrackStream(ownerId: String, audioId: String): Any?

    suspend fun getTrackByUrlHash(ownerId: String, audioId: String, urlHash: String): Any?

    suspend fun getTrackBySource(sourceId: String): Any?
}
