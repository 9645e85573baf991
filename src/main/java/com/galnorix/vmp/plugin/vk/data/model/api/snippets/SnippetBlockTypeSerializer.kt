/*
 * Reads a snippet block's type string into Type when decoding; serialize writes nothing. Matching
 * ignores case, so "Playlist" and "PLAYLIST" both give PLAYLIST.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.snippets

import com.galnorix.vmp.plugin.vk.data.model.api.snippets.SnippetBlockItemApi.Type
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object SnippetBlockTypeSerializer : KSerializer<Type> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("SnippetBlockTypeSerializer")

    override fun serialize(encoder: Encoder, value: Type) = Unit

    override fun deserialize(decoder: Decoder): Type {
        val json = decoder as JsonDecoder
        // jsonPrimitive throws if the value is an object or array, so only a primitive value is
        // mapped.
        val raw = json.decodeJsonElement()
            .jsonPrimitive
            .content
            .lowercase()

        // Any other string, such as "artist", falls back to OTHER rather than failing.
        return when (raw) {
            "playlist" -> Type.PLAYLIST
            "artist_mix" -> Type.ARTIST_MIX
            "track_mix" -> Type.TRACK_MIX
            "album" -> Type.ALBUM
            else -> Type.OTHER
        }
    }
}
