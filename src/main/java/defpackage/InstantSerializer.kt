/*
 * Lets kotlinx.serialization read and write kotlinx-datetime Instant values as plain strings.
 * Encoding writes Instant.toString(), and decoding passes the read string to Instant.parse, so
 * values round-trip through their ISO-8601 text form.
 */
package defpackage

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantSerializer : KSerializer<Instant> {
    /**
     * The primitive STRING kind makes formats treat each Instant as a single string field.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.datetime.Instant", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant {
        // Text that is not a valid instant makes Instant.parse throw.
        return Instant.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

}
