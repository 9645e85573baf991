/*
 * Writes a FullId as one underscore-joined JSON primitive string and splits that string back on
 * underscores.
 */
package defpackage

object PairSerializer : DescriptorSerializer<FullId> {

    override val descriptor: ParameterInfo = buildClassDescriptor(this::class.java.name)

    override fun deserialize(decoder: Lifecycle): FullId {
        // Text without an underscore makes arr[1] throw; for "a_b" the result is FullId("b", "a").
        val arr = (decoder as JsonElementDecoder).decodeElement().primitive.text.split("_")

        val obnfId = arr[0]
        val category = arr[1]

        return FullId(category, obnfId)
    }

    override fun serialize(encoder: ValueEncoder, value: FullId) {
        (encoder as JsonElementEncoder).encodeElement(primitiveOf("${value.first}_${value.second}"))
    }

}
