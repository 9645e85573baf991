/*
 * Serializes an object type as an empty structure, and on decoding checks that no elements are
 * present before returning the fixed instance given at construction. The descriptor is built once,
 * on first access, and carries any class annotations passed to the secondary constructor.
 */
package defpackage

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@ExperimentalCompilerApi
@OptIn(InternalSerializationApi::class)
class ObjectSerializer<T : Any>(serialName: String, private val instance: Any) : KSerializer<T> {

    constructor(
        serialName: String,
        instance: Any,
        classAnnotations: Array<Annotation>
    ) : this(serialName, instance) {
        annotations = classAnnotations.asList()
    }

    private var annotations: List<Annotation> = emptyList()

    /**
     * keeps single internal instance of descriptor
     */
    private val descriptorLazy =
        lazy(LazyThreadSafetyMode.PUBLICATION) {
            // In PUBLICATION mode, threads racing on first access may each build a descriptor, but
            // only one is kept and returned afterwards.
            buildSerialDescriptor(serialName, StructureKind.OBJECT) { annotations = this@ObjectSerializer.annotations }
        }

    /** @suppress */
    override fun serialize(encoder: Encoder, value: T) {
        // Writes no elements, so the value's contents are never read.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    /** @suppress */
    override fun deserialize(decoder: Decoder): T {
        val desc = descriptor
        decoder.beginStructure(desc).apply {
            // Sequential decoders skip the index check; otherwise the first index must be
            // DECODE_DONE, because the descriptor declares no elements.
            if (!decodeSequentially()) {
                val index = decodeElementIndex(this@ObjectSerializer.descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw SerializationException("Unexpected index $index")
                }
            }
            endStructure(desc)
        }
        // The cast is unchecked, so the caller must pass an instance of T.
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }

    /** @suppress */
    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value
}
