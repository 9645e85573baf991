/*
 * Serializes Short values by passing them directly to the encoder's and decoder's own short
 * operations, under a primitive descriptor named kotlin.Short. The file-level suppression lets it
 * call the library-internal PrimitiveSerialDescriptor factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package defpackage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PrimitiveSerialDescriptor

@PublishedApi
internal object ShortSerializer : KSerializer<Short> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT)
    override fun serialize(encoder: Encoder, value: Short) {
        encoder.encodeShort(value)
    }

    override fun deserialize(decoder: Decoder): Short {
        return decoder.decodeShort()
    }
}
