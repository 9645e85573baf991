/*
 * Serializes UShort as an inline value over a Short. The same bits are written as a signed short
 * and turned back into unsigned on reading.
 */
package defpackage

@ExperimentalSerializationApi
@Suppress("DEPRECATION_ERROR")
object UShortSerializer : KSerializer<UShort> {

    override val descriptor: SerialDescriptor =
        InlinePrimitiveDescriptor(
            "kotlin.UShort", Short.serializer()
        )

    /**
     * For example, 65535 is written as -1 and toUShort reads it back as 65535.
     */
    override fun serialize(encoder: Encoder, value: UShort) =
        encoder.encodeInline(descriptor)
            .encodeShort(value.toShort())

    override fun deserialize(decoder: Decoder): UShort =
        decoder.decodeInline(descriptor)
            .decodeShort()
            .toUShort()
}
