/*
 * Fills its bounds with a linear gradient drawn at a fixed angle, taking colors and stops from a
 * Colormap. Each bounds change rebuilds the shader for the new size and stores the rectangle.
 * Drawing then only paints that stored rectangle with the prepared paint.
 */
package defpackage

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class AngledGradientDrawable(
    private val angle: Float,
    private val colormap: Colormap,
) : Drawable() {
    private val paint = Paint()
    private var rect = RectF()

    override fun draw(canvas: Canvas) {
        canvas.drawRect(rect, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The shader is rebuilt on every resize because gradient coordinates are absolute pixels.
        // CLAMP repeats the end colors beyond the gradient line.
        paint.shader = createGradient(angle, colormap.colors, colormap.positions, bounds.width(), bounds.height())
        rect.set(bounds)
    }

    companion object {
        fun createGradient(
            angle: Float,
            colors: IntArray,
            positions: FloatArray?,
            width: Int,
            height: Int,
        ): LinearGradient {
            val w = width.toFloat()
            val cx = w / 2f
            val h = height.toFloat()
            val cy = h / 2f
            val radians = toRadians(angle).toDouble()
            // Length of the gradient line: the box projected onto the angle's direction. For a
            // 100x50 box, 0 degrees gives 100 and 90 degrees gives about 50.
            val rl = abs(w * cos(radians).toFloat()) + abs(h * sin(radians).toFloat())
            val xOffset = offset(rl = cos(radians).toFloat() * rl / 2f, b = 0f)
            val yOffset = offset(rl = sin(radians).toFloat() * rl / 2f, b = 0f)
            // Start and end are mirrored around the centre. The end's y is cy minus yOffset
            // because canvas y grows downward, so a positive yOffset runs the gradient upward.
            return LinearGradient(
                cx - xOffset, // start x
                cy + yOffset, // start y
                cx + xOffset, // end x
                cy - yOffset, // end y
                colors,
                positions,
                Shader.TileMode.CLAMP,
            )
        }

        fun toRadians(degrees: Float): Float {
            return (degrees * Math.PI / 180).toFloat()
        }
    }
}
