/*
 * Encodes a TrackFullId as one JSON string "ownerId_trackId" and parses it back by splitting on
 * underscores. Both directions cast to the JSON encoder or decoder, so other formats throw
 * ClassCastException.
 */
package com.galnorix.vmp.plugin.vk.data.api.media.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serializes [TrackFullId] as a raw "ownerId_trackId" string.
 */
object TrackFullIdRawIdSerializer : KSerializer<TrackFullId> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(javaClass.name)

    override fun serialize(encoder: Encoder, value: TrackFullId) {
        (encoder as JsonEncoder).encodeJsonElement(JsonPrimitive("${value.ownerId}_${value.trackId}"))
    }

    override fun deserialize(decoder: Decoder): TrackFullId {
        // For example, "5_12" gives ownerId "5" and trackId "12". Parts after a second underscore
        // are dropped, and a string with no underscore makes res[1] throw.
        val res = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content.split("_")
        return TrackFullId(ownerId = res[0], trackId = res[1])
    }
}
