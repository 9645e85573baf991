/*
 * Draws drawables vertically centered in a viewport whose size comes from setViewport or the
 * public fields. Each draw method sets bounds that span the intrinsic height around centerY and
 * varies only the horizontal extent: the full width, a span centered on a position, or a
 * start-to-end range. Null drawables are skipped.
 */
package defpackage

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class ViewportDrawer {

    /**
     * Uses integer division, so a height of 25 gives a centerY of 12.
     */
    private val centerY get() = height / 2

    @JvmField
    var width: Int = 0
    @JvmField
    var height: Int = 0

    /**
     * With centerY 50 and intrinsic height 21, top is 50 - 10 = 40 and bottom is 50 + 10 = 60, so
     * odd heights lose one pixel.
     */
    fun Drawable.bottom() = centerY + (intrinsicHeight / 2)
    fun Drawable.top() = centerY - (intrinsicHeight / 2)

    fun drawCentered(canvas: Canvas, drawable: Drawable?) {
        if (drawable == null) return
        drawable.setBounds(0, drawable.top(), width, drawable.bottom())
        drawable.draw(canvas)
    }

    fun drawAt(canvas: Canvas, drawable: Drawable?, pos: Int) {
        if (drawable == null) return
        // Halving truncates in the same way: pos 100 with intrinsic width 9 gives bounds from 96
        // to 104.
        val halfWidth = drawable.intrinsicWidth / 2
        drawable.setBounds(pos - halfWidth, drawable.top(), pos + halfWidth, drawable.bottom())
        drawable.draw(canvas)
    }

    fun drawWithLabel(canvas: Canvas, pos: Int, drawable: Drawable?, value: Int, label: TextDrawable?) {
        drawAt(canvas, drawable, pos)
        // The label is drawn after the drawable at the same position, so it paints over it.
        label?.let {
            it.setText(value.toString())
            drawAt(canvas, it, pos)
        }
    }

    fun drawInRange(canvas: Canvas, drawable: Drawable?, start: Int, end: Int) {
        if (drawable == null) return
        drawable.setBounds(start, drawable.top(), end, drawable.bottom())
        drawable.draw(canvas)
    }

    fun setViewport(width: Int, height: Int) {
        this.width = width
        this.height = height
    }
}
