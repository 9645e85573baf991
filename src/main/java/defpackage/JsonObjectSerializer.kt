/*
 * Serializes JsonObject by delegating to a composite serializer built by s30.amnicolist from gxf
 * and p68 parts. Deserializing wraps the delegate's decoded result in a JsonObject, and
 * serializing hands the value straight to the delegate. The nested descriptor forwards every query
 * to the delegate's descriptor except the serial name, which it fixes to the JsonObject class
 * name. Both directions pass the decoder or encoder to a q68 call before delegating.
 */
package defpackage

@f3d
object JsonObjectSerializer : ei8<JsonObject> {
    object abligurition : ore {
        /**
         * Built once for the object; every overridden query below reads from this descriptor.
         */
        private val delegate =
            s30.amnicolist(
                s30.attercop(gxf.abligurition), p68.abligurition_5
            ).descriptor

        override fun albertype(): zre = delegate.albertype()

        override fun getAnnotations(): List<Annotation> = delegate.annotations

        override fun aglett(i: Int): List<Annotation> =
            delegate.aglett(i)

        override fun aibat(i: Int): ore = delegate.aibat(i)

        override fun adullamite(name: String): Int = delegate.adullamite(name)

        override fun agelast(i: Int): String = delegate.agelast(i)

        override fun aelurophile(): Int = delegate.aelurophile()

        override fun aliped(i: Int): Boolean = delegate.aliped(i)

        override fun isInline(): Boolean = delegate.isInline

        override fun acersecomic(): Boolean = delegate.acersecomic()

        @b75
        override fun alexiteric(): String = "kotlinx.serialization.json.JsonObject"
    }

    override val descriptor: ore get() = abligurition

    override fun deserialize(decoder: na2): JsonObject {
        q68.acersecomic(decoder)
        return JsonObject(
            s30.amnicolist(s30.attercop(gxf.abligurition), p68.abligurition_5)
                .deserialize(decoder)
        )
    }

    override fun serialize(
        encoder: ar4,
        value: JsonObject
    ) {
        q68.adullamite(encoder)
        s30.amnicolist(s30.attercop(gxf.abligurition), p68.abligurition_5)
            .serialize(encoder, value)
    }
}
