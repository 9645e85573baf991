/*
 * Reads album info that an older store kept as a JSON string holding further JSON. It decodes the
 * outer string first, then parses that string's content. Any failure gives null instead of an
 * error, and writing does nothing.
 */
package com.galnorix.vmp.vk.integration.ui.local.model

import com.galnorix.vmp.common.serialization.di.JsonComponentHolder
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

internal object AlbumInfoSerializer : KSerializer<OldVkLocalTrackItem.AlbumInfo?> {
    /**
     * The shared Json instance is fetched once, when this object is first used.
     */
    private val json = JsonComponentHolder.instance.component.getJson()

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("OldAlbumInfoSerializer")

    // Writing is not supported
    override fun serialize(
        encoder: Encoder,
        value: OldVkLocalTrackItem.AlbumInfo?
    ) {
    }

    override fun deserialize(decoder: Decoder): OldVkLocalTrackItem.AlbumInfo? {
        return try {
            // The value is a JSON string whose content is the encoded album info
            val element = (decoder as JsonDecoder).decodeJsonElement()
            // A field value such as "{\"id\":1}" first becomes the text {"id":1}, which is then
            // parsed. A bare JSON object here is not a string, so this step fails and the result
            // is null.
            val jsonStr = json.decodeFromJsonElement(
                deserializer = String.Companion.serializer(),
                element = element
            )

            json.decodeFromString(
                deserializer = OldVkLocalTrackItem.AlbumInfo.Companion.serializer(),
                string = jsonStr
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine is not hidden as a missing
            // album.
            if (e is CancellationException) throw e
            null
        }
    }
}
