/*
 * Serializer for Kotlin strings, described as a primitive STRING kind named "kotlin.String", which
 * reads and writes the value directly through the decoder's and encoder's string calls.
 */
package defpackage

@PublishedApi
internal object StringSerializer : DescriptorSerializer<String> {
    override val descriptor: ParameterInfo = PrimitiveDescriptor("kotlin.String", SealedUiState.Kind.STRING)
    override fun deserialize(decoder: Lifecycle): String = decoder.decodeString()

    override fun serialize(encoder: ValueEncoder, value: String) {
        encoder.encodeString(value)
    }
}
