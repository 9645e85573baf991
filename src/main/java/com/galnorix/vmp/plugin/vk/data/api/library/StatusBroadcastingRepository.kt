/*
 * Contract for showing the current track as a status: obtaining the hash, switching broadcasting
 * on or off, and sending track data. The last two take the hash as a parameter.
 */
package com.galnorix.vmp.plugin.vk.data.api.library

import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId

interface StatusBroadcastingRepository {
    suspend fun getStatusBroadcastingHash(): String
    suspend fun toggleStatusBroadcasting(
        isBroadcasting: Boolean,
        fullId: TrackFullId,
        accessKey: String,
        userId: String,
        statusBroadcastingHash: String
    )
    suspend fun sendBroadcastingData(
        fullId: TrackFullId,
        accessKey: String,
        statusBroadcastingHash: String
    )
}
