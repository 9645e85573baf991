/*
 * Adds null support to a non-null serializer. When serializing, it writes a not-null mark before
 * delegating, or encodes a null. When deserializing, it reads that mark to choose between the two
 * paths. Its descriptor wraps the inner serializer's descriptor.
 */
package defpackage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@PublishedApi
internal class NullableSerializer<T : Any>(@JvmField val serializer: KSerializer<T>) : KSerializer<T?> {

    override val descriptor: SerialDescriptor = DescriptorImpl(serializer.descriptor)

    override fun deserialize(decoder: Decoder): T? {
        return if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer) else decoder.decodeNull()
    }

    /**
     * Two instances of the same class are equal when their inner serializers are equal, and
     * hashCode follows the same inner serializer.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
                || other != null && this.javaClass == other.javaClass && this.serializer == (other as NullableSerializer<*>).serializer
    }

    override fun hashCode(): Int {
        return this.serializer.hashCode()
    }

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(this.serializer, value)
        } else {
            encoder.encodeNull()
        }
    }
}
