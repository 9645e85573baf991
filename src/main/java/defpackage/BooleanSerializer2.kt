/*
 * Serializes Booleans by passing each value straight to the encoder's or decoder's boolean call.
 */
package defpackage

internal object BooleanSerializer2 : DescriptorSerializer<Boolean> {
    /**
     * The descriptor marks the value as the BOOLEAN primitive.
     */
    override val descriptor: ParameterInfo = PrimitiveDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Lifecycle): Boolean = decoder.decodeBoolean()
    override fun serialize(encoder: ValueEncoder, value: Boolean) {
        encoder.encodeBoolean(value)
    }
}
