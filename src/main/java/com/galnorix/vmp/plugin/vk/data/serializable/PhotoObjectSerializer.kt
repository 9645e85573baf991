/*
 * Builds a Photo from a JSON object whose keys start with "photo_" and hold image URLs. The number
 * after the underscore becomes the image size. Any failure yields null, and encoding writes
 * nothing.
 */
package com.galnorix.vmp.plugin.vk.data.serializable

import com.galnorix.core.utils.json.getString
import com.galnorix.vmp.plugin.vk.data.model.photo.Photo
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Сериализатор для Photo из объекта с картинками
 */
object PhotoObjectSerializer : KSerializer<Photo?> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(PhotoObjectSerializer::class.java.name)

    override fun serialize(encoder: Encoder, value: Photo?) {
        // not implemented
    }

    override fun deserialize(decoder: Decoder): Photo? {
        return try {
            // A non-JSON decoder or a non-object element throws here and ends in null.
            val obj = (decoder as JsonDecoder).decodeJsonElement().jsonObject

            val covers = obj
                .keys
                .filter { it.startsWith("photo_") }
                .map {
                    // For key "photo_600", split gives ["photo", "600"], so 600 is used as both
                    // width and height. A key like "photo_big" or "photo_" throws and makes the
                    // whole result null.
                    obj.getString(it) to it.split("_")[1].toInt()
                }
                .map { pair ->
                    Photo.Item(
                        width = pair.second,
                        height = pair.second,
                        url = pair.first
                    )
                }

            // An object with no "photo_" keys gives null.
            if (covers.isNotEmpty()) {
                Photo(covers)
            } else {
                null
            }
        } catch (e: Exception) {
            // Cancellation is rethrown; all other errors become null.
            if (e is CancellationException) throw e
            null
        }
    }
}
