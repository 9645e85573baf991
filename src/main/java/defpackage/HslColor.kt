/*
 * Converts between Color2 and an HSL form that stores hue as degrees divided by 100, with
 * saturation, lightness and alpha as fractions in 0..1. fromColor derives hue from the largest RGB
 * channel, and toColor rebuilds each channel with hueToChannel at hue offsets of +1/3, 0 and -1/3.
 * The color property reruns toColor on every read, so it throws on out-of-range fields.
 */
package defpackage

import kotlin.math.max
import kotlin.math.min

data class HslColor(
    val h: Float,
    val s: Float,
    val l: Float,
    val alpha: Float
) {

    val color: Color2
        get() = toColor(this)

    companion object {
        // Wraps h into range with a single shift of 1, then follows a ramp: rising from p to q
        // below 1/6, flat at q until 1/2, falling back to p until 2/3, and p beyond.
        fun hueToChannel(p: Float, q: Float, h: Float): Float {
            val myHue = if (h < 0) {
                h + 1f
            } else if (h > 1) {
                h - 1f
            } else {
                h
            }
            if (6f * myHue < 1f) {
                return p + (q - p) * 6f * myHue
            }
            if (2f * myHue < 1) {
                return q
            }
            if (3f * myHue < 2f) {
                return p + (q - p) * 6f * (0.6666667f - myHue)
            }
            return p
        }

        fun fromColor(color: Color2): HslColor {
            val (r, g, b, a) = color.toRgbaArray()
            val myRed = r.toDouble()
            val myGreen = g.toDouble()
            val myBlue = b.toDouble()
            val maxC: Float = max(myRed, max(myGreen, myBlue)).toFloat()
            val minC: Float = min(myRed, min(myGreen, myBlue)).toFloat()
            val l = (maxC + minC)/2f
            var myHue: Float
            val mySaturation: Float

            // Hue is computed even for achromatic colors, where it ends up NaN
            if (maxC == r) {
                // Adding 360 keeps negative results positive before the modulo, so r=1, g=0, b=0.5
                // gives -30+360=330, and pure red gives 360, which wraps to 0.
                myHue = (g - b) * 60/(maxC - minC) + 360f
            } else if (maxC == g) {
                myHue = 120f + (b - r) * 60/(maxC - minC)
            } else if (maxC == b) {
                myHue = 240f + (r - g) * 60/(maxC - minC)
            } else {
                myHue = 0f
            }

            myHue %= 360f
            mySaturation = if (maxC == minC) {
                0f
            } else if (l <= 0.5f) {
                (maxC - minC)/(maxC + minC)
            } else {
                (maxC - minC)/(2.0f - maxC - minC)
            }

            // Hue is divided by 100 here and multiplied back in toColor, so 330 degrees is stored
            // as 3.3.
            return HslColor(myHue/100, mySaturation, l, a)
        }

        fun toColor(hslColor: HslColor): Color2 {
            val h = hslColor.h * 100
            val s = hslColor.s * 100
            val l = hslColor.l * 100
            val a = hslColor.alpha
            // Saturation and lightness are checked after the ×100 scaling, so the stored values
            // must lie in 0..1.
            if (s < 0 || s > 100) {
                throw IllegalArgumentException("Color parameter outside of expected range - Saturation")
            }
            if (l < 0 || l > 100) {
                throw IllegalArgumentException("Color parameter outside of expected range - Luminance")
            }
            if (a < 0 || a > 1) {
                throw IllegalArgumentException("Color parameter outside of expected range - Alpha")
            }
            val myHue = (h % 360f) / 360.0f
            val mySaturation: Float = s / 100f
            val myLuminance: Float = l / 100f
            // With h=0, s=1, l=0.5, temporary2 is 1 and temporary1 is 0, so red lands on q=1 while
            // green and blue land on p=0, giving pure red.
            val temporary2 = if (myLuminance < 0.5) myLuminance * (1.0f + mySaturation) else myLuminance + mySaturation - myLuminance * mySaturation
            val temporary1 = 2.0f * myLuminance - temporary2
            val red: Float = Math.max(0f, hueToChannel(temporary1, temporary2, myHue + 0.33333334f))
            val green: Float = Math.max(0f, hueToChannel(temporary1, temporary2, myHue))
            val blue: Float = Math.max(0f, hueToChannel(temporary1, temporary2, myHue - 0.33333334f))
            return Color2.fromRgba(
                min(red.toDouble(), 1.0).toFloat(),
                min(green.toDouble(), 1.0).toFloat(),
                min(blue.toDouble(), 1.0).toFloat(),
                a
            )
        }
    }
}
