/*
 * Decodes a byte channel on the IO dispatcher into a sequence of elements, choosing the serializer
 * from the argument type info derived from the given type info.
 */
package defpackage

public suspend fun Json.deserializeSequence(source: ByteReadChannel, module: TypeInfo): Sequence<Any?> =
    withContext(Dispatchers.IO) {
        val stream = source.toInputStream()
        val elementTypeInfo = module.argumentTypeInfo()
        val serializer = serializersModule.serializerForTypeInfo(elementTypeInfo)
        this@deserializeSequence.decodeToSequence(stream, serializer)
    }
