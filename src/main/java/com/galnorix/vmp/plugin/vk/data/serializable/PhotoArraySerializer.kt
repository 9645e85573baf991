/*
 * Builds a Photo from a JSON array of objects that each carry width, height and url. Decoding
 * needs a JsonDecoder, and any failure yields null instead of an exception. Encoding writes
 * nothing, so this serializer is one-way.
 */
package com.galnorix.vmp.plugin.vk.data.serializable

import com.galnorix.core.utils.json.getInt
import com.galnorix.core.utils.json.getString
import com.galnorix.vmp.plugin.vk.data.model.photo.Photo
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Сериализатор для Photo из списка картинок
 */
object PhotoArraySerializer : KSerializer<Photo?> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(PhotoArraySerializer::class.java.name)

    override fun serialize(encoder: Encoder, value: Photo?) {
        // not implemented
    }

    override fun deserialize(decoder: Decoder): Photo? {
        return try {
            // A non-JSON decoder fails the cast and a non-array element fails jsonArray; both are
            // caught below and become null.
            val elements = (decoder as JsonDecoder).decodeJsonElement().jsonArray
            val covers = elements
                .map { it.jsonObject }
                .map {
                    Photo.Item(
                        width = it.getInt("width"),
                        height = it.getInt("height"),
                        url = it.getString("url")
                    )
                }

            // An empty array gives null, so callers never receive a Photo without items.
            if (covers.isNotEmpty()) {
                Photo(items = covers)
            } else {
                null
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates; every other
            // error becomes null.
            if (e is CancellationException) throw e
            null
        }
    }
}
