/*
 * Decodes "audio_raw_id" into a TrackFullId through the raw-id serializer, along with the
 * "access_key" string.
 */
package com.galnorix.vmp.plugin.vk.data.api.media.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TrackIdResponse(
    @SerialName("audio_raw_id")
    @Serializable(with = TrackFullIdRawIdSerializer::class)
    val audioRawId: TrackFullId,
    @SerialName("access_key")
    val accessKey : String
)
