/*
 * Reads a JSON integer as a Boolean that is true only when the value is 1, and writes nothing
 * back.
 */
package defpackage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

internal object BooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("CommonBooleanWrapperSerializer")

    /**
     * The decoder must be a JsonDecoder, and the element must be an integer primitive: 1 gives
     * true, while 0 or 2 give false.
     */
    override fun deserialize(decoder: Decoder): Boolean {
        val value = (decoder as JsonDecoder).decodeJsonElement()
        val intValue = value.jsonPrimitive.int
        return intValue == 1
    }

    override fun serialize(encoder: Encoder, value: Boolean) {
        // The value is not written.
    }
}
