/*
 * Abstract serializer lookup: contextual by class and type argument serializers, polymorphic by
 * base class plus either a serialized class name or a value, and bulk export into a builder.
 */
package defpackage

abstract class SerializersModule {

    abstract fun collectSerializers(collector: SerializersModuleBuilder)

    abstract fun getContextual(
        kClass: KClassImpl<*>,
        typeArgumentsSerializers: List<DescriptorSerializer<*>> = emptyList(),
    ): DescriptorSerializer<*>?

    abstract fun getPolymorphic(
        baseClass: KClassImpl<*>,
        serializedClassName: String,
    ): DeserializationStrategy<*>?

    abstract fun getPolymorphic(baseClass: KClassImpl<*>, value: Any): Serializer<*>?
}
