/*
 * Posts status-broadcasting forms through the web client and reads the required hash from the
 * library control data. getStatusBroadcastingHash makes a full control-data request on every call,
 * so callers that keep the hash avoid repeat loads. Toggling and sending both need that hash
 * passed in.
 */
package com.galnorix.vmp.plugin.vk.data.api.library

import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import io.ktor.client.request.post
import kotlinx.coroutines.flow.first

class StatusBroadcastingRepositoryImpl(
    private val libraryRepository: LibraryRepository,
    private val networkClientProvider: NetworkClientProvider
) : StatusBroadcastingRepository {

    override suspend fun getStatusBroadcastingHash(): String {
        // Only the broadcasting hash is taken from the control data; the rest is discarded.
        return libraryRepository.getLibraryControlData()
            .statusBroadcastingControl
            .statusBroadcastingHash
    }

    override suspend fun toggleStatusBroadcasting(
        isBroadcasting: Boolean,
        fullId: TrackFullId,
        accessKey: String,
        userId: String,
        statusBroadcastingHash: String
    ) {
        val postParams = mapOf(
            "act" to "toggle_status",
            "al" to "1",
            "top" to "0",
            "id" to "${fullId.ownerId}_${fullId.trackId}",
            "access_key" to accessKey,
            "exp" to if (isBroadcasting) "1" else "0",
            "hash" to statusBroadcastingHash,
            "oid" to if (isBroadcasting) userId else "0"
        )

        networkClientProvider.webClientFlow.first()
            .post("al_audio.php") { setFormBody(postParams) }
    }

    override suspend fun sendBroadcastingData(
        fullId: TrackFullId,
        accessKey: String,
        statusBroadcastingHash: String
    ) {
        val postParams = mapOf(
            "act" to "audio_status",
            "al" to "1",
            "top" to "0",
            "full_id" to "${fullId.ownerId}_${fullId.trackId}",
            "access_key" to accessKey,
            "hash" to statusBroadcastingHash
        )

        networkClientProvider.webClientFlow.first()
            .post("al_audio.php") { setFormBody(postParams) }
    }
}
