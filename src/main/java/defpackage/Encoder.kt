/*
 * Defines how a structure is written one element at a time, with each element addressed by a
 * descriptor and an index. There is one typed method for each primitive and for String.
 * Serializable values go through a given serializer. Inline elements are written through the
 * ValueEncoder that is returned, and endStructure is the only call that ends a structure.
 */
package defpackage

public interface Encoder {
    public val serializersModule: SerializersModule

    public fun endStructure(descriptor: ParameterInfo)

    public fun encodeFloatElement(descriptor: ParameterInfo, index: Int, value: Float)

    public fun encodeLongElement(descriptor: ParameterInfo, index: Int, value: Long)

    public fun encodeCharElement(descriptor: ParameterInfo, index: Int, value: Char)

    public fun encodeDoubleElement(descriptor: ParameterInfo, index: Int, value: Double)

    // Every element is encoded unless an implementation says otherwise
    @ApiStabilityMarker
    public fun shouldEncodeElementDefault(descriptor: ParameterInfo, index: Int): Boolean {
        return true
    }

    public fun encodeIntElement(descriptor: ParameterInfo, index: Int, value: Int)

    public fun encodeByteElement(descriptor: ParameterInfo, index: Int, value: Byte)

    /**
     * The value is not passed in here; the caller writes it through the returned ValueEncoder.
     */
    public fun encodeInlineElement(descriptor: ParameterInfo, index: Int): ValueEncoder

    public fun encodeShortElement(descriptor: ParameterInfo, index: Int, value: Short)

    public fun <T> encodeSerializableElement(
        descriptor: ParameterInfo,
        index: Int,
        serializer: Serializer<in T>,
        value: T
    )

    /**
     * Accepts a null value, unlike encodeSerializableElement, whose value has type T.
     */
    @ApiStabilityMarker
    public fun <T : Any> encodeNullableSerializableElement(
        descriptor: ParameterInfo,
        index: Int,
        serializer: Serializer<in T>,
        value: T?
    )

    public fun encodeBooleanElement(descriptor: ParameterInfo, index: Int, value: Boolean)

    public fun encodeStringElement(descriptor: ParameterInfo, index: Int, value: String)
}
