/*
 * Provides a base encoder in which every primitive write, enum indices included, goes through
 * encodeValue, which throws unless a subclass overrides it. Each per-element method first calls
 * shouldEncode with the descriptor and index, and skips the element when it returns false. A
 * subclass must override encodeValue to write anything, and may override shouldEncode to filter
 * elements.
 */
package defpackage

@ApiStabilityMarker
abstract class AbstractEncoder : ValueEncoder, Encoder {
    public override fun encodeUnit() { super<ValueEncoder>.encodeUnit() }
    /**
     * Null is rejected unless a subclass overrides this method.
     */
    public override fun encodeNull() { throw SerializationException("'null' is not supported by default") }
    /**
     * Element writes are final: each one checks shouldEncode and then calls the matching primitive
     * method, which ends in encodeValue. For example, encodeIntElement(d, 2, 5) calls encodeInt(5)
     * only if shouldEncode(d, 2) returns true.
     */
    public final override fun encodeIntElement(descriptor: ParameterInfo, index: Int, value: Int) = if (shouldEncode(descriptor, index)) encodeInt(value) else Unit
    public final override fun encodeLongElement(descriptor: ParameterInfo, index: Int, value: Long) = if (shouldEncode(descriptor, index)) encodeLong(value) else Unit
    public final override fun encodeByteElement(descriptor: ParameterInfo, index: Int, value: Byte) = if (shouldEncode(descriptor, index)) encodeByte(value) else Unit
    public final override fun encodeShortElement(descriptor: ParameterInfo, index: Int, value: Short) = if (shouldEncode(descriptor, index)) encodeShort(value) else Unit
    public final override fun encodeCharElement(descriptor: ParameterInfo, index: Int, value: Char) = if (shouldEncode(descriptor, index)) encodeChar(value) else Unit
    public final override fun encodeFloatElement(descriptor: ParameterInfo, index: Int, value: Float) = if (shouldEncode(descriptor, index)) encodeFloat(value) else Unit
    public final override fun encodeDoubleElement(descriptor: ParameterInfo, index: Int, value: Double) = if (shouldEncode(descriptor, index)) encodeDouble(value) else Unit
    public final override fun encodeBooleanElement(descriptor: ParameterInfo, index: Int, value: Boolean) = if (shouldEncode(descriptor, index)) encodeBoolean(value) else Unit
    public final override fun encodeStringElement(descriptor: ParameterInfo, index: Int, value: String) = if (shouldEncode(descriptor, index)) encodeString(value) else Unit
    /**
     * A skipped element returns NoOpEncoder instead of calling inlineEncoder. Otherwise
     * inlineEncoder receives the element's own descriptor, looked up by index, and by default
     * returns this.
     */
    public final override fun encodeInlineElement(descriptor: ParameterInfo, index: Int): ValueEncoder =
        if (shouldEncode(descriptor, index)) inlineEncoder(descriptor.getElementDescriptor(index)) else NoOpEncoder
    public override fun encodeSerializableElement(descriptor: ParameterInfo, index: Int, serializer: Serializer, value: Any?) = if (shouldEncode(descriptor, index)) encodeSerializableValue(serializer, value) else Unit
    public override fun encodeNullableSerializableElement(descriptor: ParameterInfo, index: Int, serializer: Serializer, value: Any?) = if (shouldEncode(descriptor, index)) encodeNullableSerializableValue(serializer, value) else Unit
    /**
     * Inline values are written by this same encoder, without any wrapping.
     */
    public override fun encodeInline(descriptor: ParameterInfo): Encoder = this
    
    /**
     * Every primitive write ends here. The default throws with both classes named in the message,
     * so a subclass that does not override this method cannot encode any primitive.
     */
    public open fun encodeValue(value: Any): Unit = throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    /**
     * The default keeps every element. Returning false makes the element methods above write
     * nothing for that index.
     */
    public open fun shouldEncode(descriptor: ParameterInfo, index: Int): Boolean = true
    public override fun inlineEncoder(descriptor: ParameterInfo): ValueEncoder = this
    public override fun encodeNullableSerializableValue(serializer: Serializer, value: Any?) = super<ValueEncoder>.encodeNullableSerializableValue(serializer, value)
    public override fun encodeSerializableValue(serializer: Serializer, value: Any?) = super<ValueEncoder>.encodeSerializableValue(serializer, value)
    public override fun encodeString(value: String) = encodeValue(value)
    public override fun shouldEncodeElement(descriptor: ParameterInfo, index: Int): Boolean = super<Encoder>.shouldEncodeElement(descriptor, index)
    public override fun encodeByte(value: Byte) = encodeValue(value)
    public override fun encodeShort(value: Short) = encodeValue(value)
    public override fun encodeInt(value: Int) = encodeValue(value)
    public override fun encodeLong(value: Long) = encodeValue(value)
    public override fun encodeFloat(value: Float) = encodeValue(value)
    public override fun encodeDouble(value: Double) = encodeValue(value)
    public override fun encodeBoolean(value: Boolean) = encodeValue(value)
    public override fun encodeChar(value: Char) = encodeValue(value)
    /**
     * An enum is written as its index through encodeValue, so index 3 arrives as the Int 3. The
     * descriptor is ignored.
     */
    public override fun encodeEnum(enumDescriptor: ParameterInfo, index: Int) = encodeValue(index)
    public override fun endStructure(descriptor: ParameterInfo) { }
    public override fun collectionEncoder(descriptor: ParameterInfo, index: Int): Encoder = super<ValueEncoder>.collectionEncoder(descriptor, index)
}
