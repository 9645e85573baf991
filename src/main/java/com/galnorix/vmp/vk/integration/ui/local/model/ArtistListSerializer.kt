/*
 * Reads an artist list that an older store kept as a JSON string holding a JSON array. It decodes
 * the outer string first, then parses its content into a list. Any failure or empty list gives
 * null, and writing does nothing.
 */
package com.galnorix.vmp.vk.integration.ui.local.model

import com.galnorix.vmp.common.serialization.di.JsonComponentHolder
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

internal object ArtistListSerializer : KSerializer<List<OldVkLocalTrackItem.ArtistInfo>?> {
    private val json = JsonComponentHolder.instance.component.getJson()

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("OldArtistListSerializer")

    // Writing is not supported
    override fun serialize(
        encoder: Encoder,
        value: List<OldVkLocalTrackItem.ArtistInfo>?
    ) {
    }

    override fun deserialize(decoder: Decoder): List<OldVkLocalTrackItem.ArtistInfo>? {
        return try {
            // The value is a JSON string whose content is the encoded artist list
            val element = (decoder as JsonDecoder).decodeJsonElement()
            val jsonStr = json.decodeFromJsonElement(
                deserializer = String.Companion.serializer(),
                element = element
            )

            // A stored "[]" parses to an empty list and is returned as null, so an empty list and
            // a missing list look the same to callers.
            json.decodeFromString<List<OldVkLocalTrackItem.ArtistInfo>>(jsonStr)
                .ifEmpty { null }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than being turned into a null list.
            if (e is CancellationException) throw e
            null
        }
    }
}
