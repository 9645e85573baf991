/*
 * Serializes ShortArray values as collections of short elements. Each decoded element is appended
 * to a growable ShortArrayBuilder, and the first size entries are written in order.
 */
package defpackage

@ApiStubs
object ShortArraySerializer : PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(
        Short.serializer()), KSerializer<ShortArray> {

    override fun ShortArray.collectionSize(): Int = size

    override fun empty(): ShortArray = ShortArray(0)

    override fun readElement(
            decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        // The index and checkIndex are not used for placement; each decoded short is appended, so
        // elements land in decode order.
        builder.append(decoder.decodeShortElement(descriptor, index))
    }

    override fun ShortArray.toBuilder(): ShortArrayBuilder = ShortArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: ShortArray, size: Int) {
        for (i in 0 until size) encoder.encodeShortElement(descriptor, i, content[i])
    }
}
