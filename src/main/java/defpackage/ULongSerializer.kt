/*
 * Serializes ULong inline as a Long by bit reinterpretation, so ULong.MAX_VALUE encodes as -1 and
 * decodes back unchanged.
 */
package defpackage

@InternalSerializerApi
object ULongSerializer : DescriptorSerializer<ULong> {
    override val descriptor = inlinePrimitiveDescriptor(
        "kotlin.ULong",
        Long.serializer()
    )

    override fun serialize(encoder: ValueEncoder, value: ULong) {
        encoder.encodeInline(descriptor).encodeLong(value.toLong())
    }

    override fun deserialize(decoder: ValueDecoder): ULong =
        decoder.decodeInline(descriptor).decodeLong().toULong()
}
