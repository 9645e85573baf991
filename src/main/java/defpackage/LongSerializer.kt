/*
 * Serializes Long by calling the encoder's and decoder's long primitives directly, under the
 * primitive descriptor name kotlin.Long.
 */
package defpackage

@GeneratedSerializer
object LongSerializer : DescriptorSerializer<Long> {
    override val descriptor: ParameterInfo = PrimitiveDescriptor("kotlin.Long", SealedUiState.LongKind)

    override fun serialize(encoder: ValueEncoder, value: Long) {
        encoder.encodeLong(value)
    }

    override fun deserialize(decoder: ValueDecoder): Long {
        return decoder.decodeLong()
    }
}
