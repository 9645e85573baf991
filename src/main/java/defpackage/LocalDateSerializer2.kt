/*
 * Serializes a kotlinx-datetime LocalDate as one string. It writes the date with toString and
 * reads it back with LocalDate.parse, so both directions use the same text form.
 */
package defpackage

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateIso8601Serializer : KSerializer<LocalDate>
{
    /**
     * A primitive string descriptor makes formats encode the date as a plain string value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.datetime.LocalDate", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalDate
    {
        // Text that is not a valid date makes parse throw, so decoding fails.
        return LocalDate.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: LocalDate)
    {
        encoder.encodeString(value.toString())
    }
}
