/*
 * Serializes a DoubleArray through a primitive-array base class. Reading appends each decoded
 * double to a DoubleArrayBuilder in decode order, and writing encodes elements one by one at their
 * indices.
 */
package defpackage

@PublishedApi
internal object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(Double.serializer()), KSerializer<DoubleArray> {
   override fun DoubleArray.collectionSize(): Int = size
   override fun empty(): DoubleArray = DoubleArray(0)
   override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayBuilder, checkIndex: Boolean) {
      builder.append(decoder.decodeDoubleElement(descriptor, index))
   }

   override fun DoubleArray.toBuilder(): DoubleArrayBuilder {
      return DoubleArrayBuilder(this)
   }

   override fun writeContent(encoder: CompositeEncoder, content: DoubleArray, size: Int) {
      // Only indices below size are written, so any entries past it are left out.
      for (i in 0 until size) {
         encoder.encodeDoubleElement(descriptor, i, content[i])
      }
   }
}
