/*
 * Serializer that also deserializes, with its descriptor typed as ParameterInfo.
 */
package defpackage

public interface DescriptorSerializer<T : Any> : Serializer<T>, DeserializationStrategy<T> {
    override val descriptor: ParameterInfo
}
