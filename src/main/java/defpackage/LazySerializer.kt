/*
 * Wraps contextual lookup of a serializer for kClass and delegates encoding and decoding to
 * whichever serializer that lookup returns. Its descriptor is fixed when the object is built,
 * while the serializer is looked up again from the encoder's or decoder's module on each call.
 */
package defpackage

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KClass

/**
 * Selects the concrete serializer at runtime from the [SerializersModule] available
 * in the encoding context, falling back to [fallbackSerializer].
 *
 * A missing serializer is reported only when a value is actually encoded or decoded.
 */
@ApiStabilityMarker
internal class LazySerializer<T : Any>(
    private val kClass: KClass<T>,
    private val fallbackSerializer: KSerializer<T>? = null,
    private val typeArgs: List<KSerializer<*>> = emptyList(),
) : KSerializer<T> {

    /**
     * Describes an open polymorphic pair: a string type element and a contextual value element;
     * for a class named Foo the value element's name is kotlinx.serialization.Polymorphic<Foo>.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
        element("type", serialDescriptor<String>())
        element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${kClass.simpleName}>", SerialKind.CONTEXTUAL))
    }

    override fun deserialize(decoder: Decoder): T {
        return decoder.decodeSerializableValue(serializer(decoder.serializersModule))
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeSerializableValue(serializer(encoder.serializersModule), value)
    }

    /**
     * Tries, in order, the contextual serializer registered for kClass with typeArgs, then
     * fallbackSerializer, and calls throwSerializerNotFound only when both are null.
     */
    private fun serializer(context: SerializersModule): KSerializer<T> =
        context.getContextual(kClass, typeArgs) ?: fallbackSerializer ?: throwSerializerNotFound(kClass)
}
