package com.galnorix.core.color

/**
 *  Core implementation of color model, using RGB float values in range [0.0..1.0]
 */
class RGBColor private constructor(private val components: FloatArray) {

    // holding values
    val values = components.copyOf()

    // 32 bit integer ARGB representation of color
    val argb: Int =
        (components[3] * 255.0f + 0.5f).toInt() shl 24 or
            ((components[0] * 255.0f + 0.5f).toInt() shl 16) or
            ((components[1] * 255.0f + 0.5f).toInt() shl 8) or
            (components[2] * 255.0f + 0.5f).toInt()

    /**
     * argb adds 0.5f to round to nearest, so 0.5f gives 128; alpha is the top byte.
     */
    companion object {
        fun fromFloats(r: Float, g: Float, b: Float, alpha: Float): RGBColor =
            RGBColor(floatArrayOf(r, g, b, alpha))

        fun fromArgb(color: Int): RGBColor {
            val r = (color shr 16 and 0xFF) / 255.0f
            val g = (color shr 8 and 0xFF) / 255.0f
            val b = (color and 0xFF) / 255.0f
            // Masking with 0xFF drops sign bits, so 0xFF000000 gives alpha 1.0.
            val alpha = (color shr 24 and 0xFF) / 255.0f

            return fromFloats(r, g, b, alpha)
        }
    }
}
