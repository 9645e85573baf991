/*
 * Serializes Float values by passing each one directly to the encoder's or decoder's float method,
 * under a primitive descriptor named "kotlin.Float".
 */
package defpackage

@ExperimentalCompilerApi
object FloatSerializer : DescriptorSerializer<Float> {
    override val descriptor: ParameterInfo =
        PrimitiveDescriptor(serialName = "kotlin.Float", kind = SealedUiState.FloatKind)

    override fun deserialize(decoder: Lifecycle): Float = decoder.decodeFloat()

    override fun serialize(encoder: ValueEncoder, value: Float) {
        encoder.encodeFloat(value)
    }
}
