/*
 * Serializes Int values by delegating directly to the encoder's and decoder's int primitives,
 * under a primitive "kotlin.Int" descriptor.
 */
package defpackage

@InternalApi
object IntSerializer : DescriptorSerializer<Int> {
	override val descriptor: ParameterInfo =
		PrimitiveDescriptor("kotlin.Int", SealedUiState.IntKind)

	override fun serialize(encoder: ValueEncoder, value: Int) {
		encoder.encodeInt(value)
	}

	override fun deserialize(decoder: ValueDecoder): Int {
		return decoder.decodeInt()
	}
}
