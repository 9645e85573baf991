package defpackage

/**
 * Serializer that exposes the serializers of its elements and type parameters.
 */
@InternalSerializationApi
interface TypedSerializer<T : Any?> : DescriptorSerializer<T> {
    /**
     * Serializers for the child elements.
     */
    fun childSerializers(): Array<DescriptorSerializer<*>>

    /**
     * Serializers for the type parameters; none by default.
     */
    fun typeParametersSerializers(): Array<DescriptorSerializer<*>> = EmptyArrays
}
