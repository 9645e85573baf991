/*
 * Builds and parses ARGB color ints, with alpha in the top eight bits over the RGB bits, and reads
 * "#RRGGBB" or "#AARRGGBB" strings as hex.
 */
package com.galnorix.core.utils.color

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange

object ColorUtils {
    inline fun withAlpha(@ColorInt color: Int, @IntRange(from = 0, to = 0xFF) alpha: Int): Int {
        require(alpha in 0..255) { "alpha must be between 0 and 255." }
        // Example: color 0x00112233 with alpha 0x80 keeps 0x112233 and gives 0x80112233.
        return (color and 0xFFFFFF) or (alpha shl 24)
    }

    fun parseColor(colorString: String): Int {
        // An empty string fails earlier, in first().
        check(colorString.first() == '#') { "parseColor: value $colorString should start from #" }
        val hexString = colorString.substring(1)
        val maskLong = hexString.toLong(16)
        return when (colorString.length) {
            // Six digits get full opacity, so "#112233" becomes 0xFF112233; eight digits keep
            // their own alpha in the low 32 bits.
            7 -> (0xff000000 or maskLong).toInt()
            9 -> maskLong.toInt()
            else -> throw IllegalArgumentException("Unknown color")
        }
    }

    @ColorInt
    fun Int.withAlphaFraction(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int =
        withAlpha(this, (alpha * 255).toInt())

    @ColorInt
    fun Int.withAlphaValue(@IntRange(from = 0, to = 255) alpha: Int): Int = withAlpha(this, alpha)
}
