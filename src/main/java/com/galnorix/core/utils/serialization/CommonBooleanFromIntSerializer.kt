package com.galnorix.core.utils.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

/**
 * A custom [KSerializer] for deserializing a [Boolean] value from an integer.
 *
 * During decoding `1` is read as `true` and any other value as `false`. Encoding writes nothing.
 */
object CommonBooleanFromIntSerializer : KSerializer<Boolean> {

    /**
     * [SerialDescriptor] for this serializer. The descriptor defines the structure and type of data
     * that the serializer works with. In this case, it uses a generic class serial descriptor.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("CommonBooleanWrapperSerializer")

    /**
     * Deserializes the given [decoder] to a [Boolean] value.
     * @param decoder The input from which a [Boolean] will be read.
     * It is expected to contain an integer value where `1` represents `true` and all other values represent `false`.
     * @return True if the decoded integer is `1`, false otherwise.
     */
    override fun deserialize(decoder: Decoder): Boolean {
        // Works only with JSON decoders, and the value must be a primitive whose content parses as
        // an Int. For example 1 and "1" give true, 0 and 2 give false, and 1.5 or "yes" throw.
        return (decoder as JsonDecoder).decodeJsonElement()
            .jsonPrimitive
            .int == 1
    }

    /**
     * Serializes the given [value] to the provided [encoder].
     * @param encoder The output to which a [Boolean] would be encoded.
     * @param value The [Boolean] value to encode.
     */
    override fun serialize(encoder: Encoder, value: Boolean) {
        // Nothing is written here, so values encoded by this serializer cannot be read back by
        // deserialize.
        encodeValue(encoder, value)
    }

    /**
     * Helper function for encoding the [value] to the provided [encoder].
     * It currently writes nothing.
     * @param encoder The output to which the [Boolean] value would be encoded.
     * @param value The [Boolean] value to encode.
     */
    fun encodeValue(encoder: Encoder, value: Boolean) {}
}
