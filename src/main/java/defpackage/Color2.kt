/*
 * Holds an RGBA colour as four floats in r, g, b, alpha order and derives a packed ARGB int from
 * them at construction.
 */
package defpackage

class Color2 private constructor(component: FloatArray) {
    val components: FloatArray = component.copyOf()
    private val source: FloatArray = component

    // Components packed as ARGB
    val argb: Int =
        (components[3] * 255.0f + 0.5f).toInt() shl 24 or
                ((components[0] * 255.0f + 0.5f).toInt() shl 16) or
                ((components[1] * 255.0f + 0.5f).toInt() shl 8) or
                (components[2] * 255.0f + 0.5f).toInt()

    companion object {
        // Each byte is divided by 255, so 0x80FF0000 gives r 1.0, g 0, b 0 and alpha about 0.502,
        // which argb rounds back to 128.
        fun fromInt(color: Int): Color2 {
            return fromFloats(
                (color shr 16 and 0xff) / 255.0f,
                (color shr 8 and 0xff) / 255.0f,
                (color and 0xff) / 255.0f,
                (color shr 24 and 0xff) / 255.0f
            )
        }

        fun fromFloats(r: Float, g: Float, b: Float, alpha: Float): Color2 {
            return Color2(floatArrayOf(r, g, b, alpha))
        }
    }
}
