/*
 * Draws a bitmap as a nine-patch stretched to the drawable's bounds. The nine-patch chunk is built
 * from the four insets only when the bitmap is assigned. Inset, alpha and bounds changes each
 * trigger a redraw. Insets must therefore be set before the bitmap for them to reach the chunk.
 */
package defpackage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NinePatchDrawable() : Drawable() {

    /**
     * Changing an inset only invalidates; the existing ninePatch keeps the chunk built from the
     * old inset values until the bitmap is assigned again.
     */
    var bottomInset = 0
        set(value) { field = value; invalidateSelf() }
    var leftInset = 0
        set(value) { field = value; invalidateSelf() }
    var rightInset = 0
        set(value) { field = value; invalidateSelf() }
    var topInset = 0
        set(value) { field = value; invalidateSelf() }

    var bitmap: Bitmap? = null
        set(value) {
            field = value
            // A null bitmap clears ninePatch, so draw then paints nothing.
            ninePatch = value?.let { createNinePatch(it) }
            invalidateSelf()
        }

    private var ninePatch: NinePatch? = null

    private fun createNinePatch(bitmap: Bitmap): NinePatch {
        val width = bitmap.width
        val height = bitmap.height
        val chunk = createChunk(width, height, bottomInset, leftInset, rightInset, topInset)
        return NinePatch(bitmap, chunk)
    }

    private fun createChunk(
        imageWidth: Int,
        imageHeight: Int,
        bottomInset: Int,
        leftInset: Int,
        rightInset: Int,
        topInset: Int
    ): ByteArray {
        val topPadding = topInset
        val leftPadding = leftInset
        // Right and bottom values are written as image size minus inset, e.g. width 100 and
        // rightInset 10 give 90, while left and top are the insets unchanged.
        val rightPadding = imageWidth - rightInset
        val bottomPadding = imageHeight - bottomInset

        val numXDivs = 2
        val numYDivs = 2
        val numColors = 9


        // The 84 bytes are 4 single bytes, 7 zero ints, 4 padding ints and 9 color ints: 4 + 28 +
        // 16 + 36.
        val chunk = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())

        chunk.put(1)
        chunk.put(numXDivs.toByte())
        chunk.put(numYDivs.toByte())
        chunk.put(numColors.toByte())

        chunk.putInt(0)
        chunk.putInt(0)
        chunk.putInt(0)

        chunk.putInt(0)
        chunk.putInt(0)
        chunk.putInt(0)
        chunk.putInt(0)

        chunk.putInt(leftPadding)
        chunk.putInt(rightPadding)

        chunk.putInt(topPadding)
        chunk.putInt(bottomPadding)

        val color = 0x00000001
        repeat(numColors) { chunk.putInt(color) }
        return chunk.array()
    }

    override fun draw(canvas: Canvas) {
        val patch = ninePatch
        if (patch != null) {
            // The rect starts at 0,0 with the bounds' width and height, so the bounds' left and
            // top offsets are not applied.
            val rect = Rect(0, 0, bounds.width(), bounds.height())
            patch.draw(canvas, rect, paint)
        }
    }

    /**
     * Declared after draw but initialized at construction, so it exists before any draw or
     * setAlpha call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int { return PixelFormat.TRANSLUCENT }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        invalidateSelf() // Инвалидация для перерисовки
    }

    companion object
}
