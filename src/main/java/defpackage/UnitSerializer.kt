/*
 * Serializes Unit by delegating to an ObjectSerializer named kotlin.Unit and reusing its
 * descriptor.
 */
package defpackage

@GeneratedSerializer
object UnitSerializer : DescriptorSerializer<UnitObject> {
    /**
     * This is a getter, not a stored field, so serializer, which is declared below, is read only
     * when the descriptor is accessed.
     */
    override val descriptor: ParameterInfo
        get() = serializer.descriptor

    private val serializer: ObjectSerializer<UnitObject> = ObjectSerializer("kotlin.Unit", UnitObject)

    override fun serialize(encoder: ValueEncoder, value: UnitObject) {
        serializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: ValueDecoder): UnitObject {
        serializer.deserialize(decoder)
        return UnitObject
    }
}
