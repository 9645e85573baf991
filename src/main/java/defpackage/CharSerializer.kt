/*
 * Reads and writes a Char straight through the decoder and encoder, under a descriptor named
 * kotlin.Char.
 */
package defpackage

@f3d
object CharSerializer : ei8<Char> {
    override val descriptor: ore =
        wtc("kotlin.Char", ttc.adullamite)

    override fun deserialize(decoder: na2) = decoder.assuetude()

    override fun serialize(encoder: ar4, value: Char) = encoder.argute(value)
}
