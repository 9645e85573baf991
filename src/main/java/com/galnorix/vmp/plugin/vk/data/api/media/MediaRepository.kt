/*
 * Declares the suspend operations on a user's track library, which restore, add and delete tracks,
 * and on track lookup, which fetches info, streams and ids. Some calls wrap their results in
 * ApiResponse, while others return plain values or nothing.
 */
package com.galnorix.vmp.plugin.vk.data.api.media

import com.galnorix.vmp.plugin.vk.data.model.api.AudioPreview
import com.galnorix.vmp.plugin.vk.data.model.content.AudioId
import com.galnorix.vmp.plugin.vk.data.model.content.Track
import com.galnorix.vmp.plugin.vk.data.model.response.AddedTrackInfo
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse

interface MediaRepository {
    /** Restores a deleted track in the library. */
    suspend fun restoreTrackInLibrary(ownerId: String, audioId: String)

    suspend fun getTrackInfo(ownerId: String, audioId: String): ApiResponse<AudioPreview>

    /** Adds the track to the library. */
    suspend fun addTrackToLibrary(ownerId: String, audioId: String, accessKey: String): ApiResponse<AddedTrackInfo>

    suspend fun getTracksByIds(ids: List<AudioId>): ApiResponse<List<Track>>

    /** Deletes the track from the library. */
    suspend fun deleteTrackFromLibrary(ownerId: String, audioId: String)

    /**
     * Returns a bare non-null Track rather than an ApiResponse, so a failure cannot come back as a
     * response value.
     */
    suspend fun getTrackStream(ownerId: String, audioId: String): Track

    /**
     * Accepts a null urlHash and may itself return null.
     */
    suspend fun getTrackByUrlHash(ownerId: String, audioId: String, urlHash: String?): String?

    suspend fun getTrackBySource(sourceId: String): List<AudioId>
}
