/*
 * Provides a decoder base where, by default, every primitive read and decodeEnum funnels into one
 * untyped decodeValue call whose result is cast to the requested type. Element-level reads ignore
 * the descriptor and index and delegate to the matching top-level read, so a subclass that
 * overrides only decodeValue already decodes flat values. Structures reuse this same instance:
 * beginStructure and inlineDescriptor return this and endStructure does nothing, so any position
 * tracking must live in the subclass. Serializable elements go through
 * decodeSerializableValueInternal, which hands off to decodeSerializableValue.
 */
package defpackage

/**
 * The base class to extend to implement [Lifecycle].
 * Primitive values are read through [decodeValue].
 */
@ExperimentalSerializationApi
public abstract class AbstractDecoder : Lifecycle, Decoder3 {

    /**
     * @suppress
     */
    override fun <T> decodeSerializableElement(
        descriptor: ParameterInfo,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: (T)?
    ): T = decodeSerializableValueInternal(deserializer, previousValue)

    /**
     * @suppress
     */
    final override fun <T> decodeNullableSerializableElement(
        descriptor: ParameterInfo,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: (T)?
    ): T? = if (deserializer.descriptor.isNullable || decodeNotNullMark())
        /**
         * A nullable deserializer decodes directly and handles null itself; otherwise
         * decodeNotNullMark decides, and because it returns true by default the value is decoded
         * and decodeNull is reached only when a subclass overrides the mark.
         */
        decodeSerializableValueInternal(deserializer, previousValue) else decodeNull()

    /**
     * @suppress
     */
    override fun beginStructure(descriptor: ParameterInfo): Decoder3 = this

    /**
     * Reports that a non-null value follows, which is the answer decodeNullableSerializableElement
     * relies on by default.
     */
    public override fun decodeNotNullMark(): Boolean = true

    /**
     * Returns `null` by default.
     */
    public override fun decodeNull(): Nothing? = null

    /**
     * @suppress
     */
    final override fun decodeBooleanElement(descriptor: ParameterInfo, index: Int): Boolean =
        decodeBoolean()

    /**
     * @suppress
     */
    final override fun decodeByteElement(descriptor: ParameterInfo, index: Int): Byte =
        decodeByte()

    /**
     * @suppress
     */
    final override fun decodeShortElement(descriptor: ParameterInfo, index: Int): Short =
        decodeShort()

    /**
     * @suppress
     */
    final override fun decodeIntElement(descriptor: ParameterInfo, index: Int): Int =
        decodeInt()

    /**
     * @suppress
     */
    final override fun decodeLongElement(descriptor: ParameterInfo, index: Int): Long =
        decodeLong()

    /**
     * @suppress
     */
    final override fun decodeFloatElement(descriptor: ParameterInfo, index: Int): Float =
        decodeFloat()

    /**
     * @suppress
     */
    final override fun decodeDoubleElement(descriptor: ParameterInfo, index: Int): Double =
        decodeDouble()

    /**
     * @suppress
     */
    final override fun decodeCharElement(descriptor: ParameterInfo, index: Int): Char =
        decodeChar()

    /**
     * @suppress
     */
    final override fun decodeStringElement(descriptor: ParameterInfo, index: Int): String =
        decodeString()

    /**
     * @suppress
     */
    override fun inlineElement(descriptor: ParameterInfo, index: Int): Lifecycle =
        inlineDescriptor(descriptor.getElementDescriptor(index))

    /**
     * @suppress
     */
    override fun endStructure(descriptor: ParameterInfo) {}

    /**
     * @suppress
     */
    override fun decodeBoolean(): Boolean = decodeValue() as Boolean

    /**
     * @suppress
     */
    override fun decodeByte(): Byte = decodeValue() as Byte

    /**
     * @suppress
     */
    override fun decodeShort(): Short = decodeValue() as Short

    /**
     * @suppress
     */
    override fun decodeInt(): Int = decodeValue() as Int

    /**
     * @suppress
     */
    override fun decodeLong(): Long = decodeValue() as Long

    /**
     * @suppress
     */
    override fun decodeFloat(): Float = decodeValue() as Float

    /**
     * @suppress
     */
    override fun decodeDouble(): Double = decodeValue() as Double

    /**
     * @suppress
     */
    override fun decodeChar(): Char = decodeValue() as Char

    /**
     * @suppress
     */
    override fun decodeString(): String = decodeValue() as String

    /**
     * @suppress
     */
    override fun decodeEnum(enumDescriptor: ParameterInfo): Int = decodeValue() as Int

    /**
     * Returns this same decoder, so inlineElement reads an inline value through the ordinary
     * primitive methods.
     */
    public override fun inlineDescriptor(descriptor: ParameterInfo): Lifecycle = this

    /**
     * @suppress
     */
    public open fun <T> decodeSerializableValueInternal(
        deserializer: DeserializationStrategy<T>,
        previousValue: (T)?
    ): T {
        return decodeSerializableValue(deserializer)
    }

    /**
     * Reads the next value without a type; every primitive decoder above goes through it.
     * Throws unless overridden.
     */
    public open fun decodeValue(): Any {
        // A subclass that overrides neither this nor the primitive reads fails on the first value,
        // and the message names the concrete class.
        throw SerializationException("${this::class} can't retrieve untyped values")
    }
}
