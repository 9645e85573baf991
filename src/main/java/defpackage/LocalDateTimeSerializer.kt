/*
 * Serializes LocalDateTime as a single string in its toString form and reads it back with
 * LocalDateTime.parse, under a primitive string descriptor.
 */
package defpackage

object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    private val DESCRIPTOR: SerialDescriptor = PrimitiveSerialDescriptor(
        "kotlinx.datetime.LocalDateTime",
        PrimitiveKind.STRING
    )

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

    override fun deserialize(decoder: Decoder): LocalDateTime {
        return LocalDateTime.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        encoder.encodeString(value.toString())
    }
}
