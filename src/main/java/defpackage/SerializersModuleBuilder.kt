package defpackage

import kotlin.reflect.KClass

/**
 * A builder to which contextual and polymorphic serializers are registered.
 */
@ExperimentalSerializationApi
public interface SerializersModuleBuilder {

    /**
     * Registers [serializer] as the contextual serializer for [kClass].
     *
     * @param kClass - class the serializer is registered for
     * @param serializer - serializer returned for [kClass]
     */
    public fun <T : Any> contextual(
        kClass: KClass<T>,
        serializer: KSerializer<T>
    ) {
        // The fixed serializer is wrapped as a provider that ignores the type argument
        // serializers, so both overloads end up in the same registration path. Implementations
        // only need to handle the provider form.
        contextual(kClass) { serializer }
    }

    /**
     * Registers a provider callback that creates the contextual serializer for [kClass]
     * from the serializers of its type arguments.
     *
     * @param kClass - class the provider is registered for
     * @param provider - provider callback
     */
    public fun <T : Any> contextual(
        kClass: KClass<T>,
        provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>?
    )

    /**
     * Registers [actualSerializer] for [actualClass] as a polymorphic subclass of [baseClass].
     *
     * @param baseClass - base class
     * @param actualClass - subclass of [baseClass]
     * @param actualSerializer - serializer for [actualClass]
     */
    public fun <Base : Any, Sub : Base> polymorphic(
        baseClass: KClass<Base>,
        actualClass: KClass<Sub>,
        actualSerializer: KSerializer<Sub>,
    )

    /**
     * Registers a provider callback for the default polymorphic serializer of [baseClass].
     *
     * @param baseClass - base class
     * @param defaultSerializerProvider - provider callback
     */
    public fun <Base : Any> polymorphicDefaultSerializer(
        baseClass: KClass<Base>,
        defaultSerializerProvider: (value: Base) -> SerializationStrategy<Base>?
    )

    /**
     * Registers a provider callback for the default polymorphic deserializer of [baseClass].
     *
     * @param baseClass - base class
     * @param defaultDeserializerProvider - provider callback
     */
    public fun <Base : Any> polymorphicDefaultDeserializer(
        baseClass: KClass<Base>,
        defaultDeserializerProvider: (serializedClassName: String?) -> DeserializationStrategy<@UnsafeVariance Base>?
    )

    /**
     * Same as [polymorphicDefaultDeserializer].
     *
     * @param baseClass - base class
     * @param defaultDeserializerProvider - provider callback
     */
    @Deprecated(
        message = "Deprecated in favor of function with more precise name: polymorphicDefaultDeserializer",
        replaceWith = ReplaceWith("polymorphicDefaultDeserializer(baseClass, defaultDeserializerProvider)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Pure forwarder to polymorphicDefaultDeserializer with the same arguments, so both names
     * register the same provider. Implementations need not override it, and overriding it
     * separately would let the two names behave differently. The warning-level deprecation still
     * compiles at existing call sites.
     */
    public fun <Base : Any> defaultDeserializer(
        baseClass: KClass<Base>,
        defaultDeserializerProvider: (serializedClassName: String?) -> DeserializationStrategy<@UnsafeVariance Base>?
    ): Unit = polymorphicDefaultDeserializer(baseClass, defaultDeserializerProvider)
}
