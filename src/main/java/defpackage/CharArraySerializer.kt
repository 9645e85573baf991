/*
 * Serializes a CharArray as a sequence of Char elements. Writing encodes each char at its index,
 * and reading appends each decoded char to a CharArrayBuilder.
 */
package defpackage

@ExperimentalCompilerApi
public object CharArraySerializer :
    PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(Char.serializer()), DescriptorSerializer<CharArray> {
    override fun CharArray.toBuilder(): CharArrayBuilder = CharArrayBuilder(this)

    override fun empty(): CharArray = CharArray(0)

    override fun CharArray.collectionSize(): Int = size

    override fun writeContent(encoder: Encoder, content: CharArray, size: Int) {
        // Only the first size chars are written, so the backing array may be longer than the count
        // that is encoded.
        for (i in 0 until size)
            encoder.encodeCharElement(descriptor, i, content[i])
    }

    override fun readElement(decoder: Decoder3, index: Int, builder: CharArrayBuilder, checkIndex: Boolean) {
        // Each char is appended, so the result follows the order of the readElement calls;
        // checkIndex is not used.
        builder.append(decoder.decodeCharElement(descriptor, index))
    }
}
