/*
 * Encoder contract in the kotlinx.serialization style: serializers call back into it to write
 * primitives, enums, inline values and nulls, or open a composite encoder for structures and
 * collections. Default methods send serializable values to their serializer and collections to
 * beginStructure.
 */
package defpackage

interface ValueEncoder {

    val serializersModule: SerializersModule

    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    fun encodeDouble(value: Double)

    fun encodeByte(value: Byte)

    /**
     * The serializer decides which encode methods to call on this encoder.
     */
    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        serializer.serialize(this, value)
    }

    fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)

    fun encodeInline(descriptor: SerialDescriptor): ValueEncoder

    fun encodeLong(value: Long)

    @ExperimentalSerializationApi
    fun encodeNull()

    fun encodeShort(value: Short)

    fun encodeBoolean(value: Boolean)

    fun encodeFloat(value: Float)

    fun encodeChar(value: Char)

    @ExperimentalSerializationApi
    fun encodeNotNullMark() {}

    fun encodeInt(value: Int)

    /**
     * By default collectionSize is ignored and the collection is treated like any other structure.
     */
    fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
        return beginStructure(descriptor)
    }

    @ExperimentalSerializationApi
    @Suppress("UNCHECKED_CAST")
    fun <T> encodeNullableSerializableValue(
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        // A nullable descriptor lets the serializer write the null itself
        if (serializer.descriptor.isNullable) {
            // The unchecked cast passes a null value straight to the serializer.
            encodeSerializableValue(serializer, value as T)
            return
        }
        // With a non-nullable descriptor, null is written by encodeNull, and any other value gets
        // a not-null mark before it.
        if (value == null) {
            encodeNull()
        } else {
            encodeNotNullMark()
            encodeSerializableValue(serializer, value)
        }
    }

    fun encodeString(value: String)
}
