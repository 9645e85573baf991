/*
 * List serializer that writes like a normal list. When reading JSON, it drops elements that fail
 * to decode instead of failing the whole list. Each element is decoded on its own with the
 * decoder's Json configuration.
 */
package com.galnorix.vmp.common.serialization.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

class SafeListSerializer<T>(
    private val listElementSerializer: KSerializer<T>
) : KSerializer<List<T>> {

    private val listSerializer: KSerializer<List<T>> = ListSerializer(listElementSerializer)

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("SafeListSerializer", listElementSerializer.descriptor)

    override fun serialize(encoder: Encoder, value: List<T>) {
        listSerializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<T> {
        // The cast works only for JSON input, and any other Decoder throws ClassCastException
        // here.
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.json
        // jsonArray throws when the value is not an array, so that case still fails as a whole.
        val elements = jsonDecoder.decodeJsonElement().jsonArray

        return elements.mapNotNull { element ->
            try {
                json.decodeFromJsonElement(listElementSerializer, element)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    }
}
