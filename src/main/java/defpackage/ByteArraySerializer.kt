/*
 * Serializes a ByteArray as a sequence of byte elements, rebuilding it on decode through a
 * ByteArrayBuilder, with a zero-length array as the empty value.
 */
package defpackage

@InternalHotReloadApi
object ByteArraySerializer :
    PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(Byte.serializer()),
    DescriptorSerializer<ByteArray> {

    override fun ByteArray.collectionSize(): Int = size

    override fun empty(): ByteArray = ByteArray(0)

    override fun readElement(decoder: Decoder3, index: Int, builder: ByteArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeByteElement(descriptor, index))
    }

    override fun ByteArray.toBuilder(): ByteArrayBuilder = ByteArrayBuilder(this)

    override fun writeContent(encoder: Encoder, content: ByteArray, size: Int) {
        // Only the first size elements are written, so size must not exceed content.size.
        for (index in 0 until size) {
            encoder.encodeByteElement(descriptor, index, content[index])
        }
    }
}
