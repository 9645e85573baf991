/*
 * Draws a horizontal bar with a faint full-width track, a tinted range from minRange to maxRange,
 * a solid fill from minRange to progress, and a full-height marker at each end of the range.
 * Positions become pixels as a fraction of maxProgress times the width cached in onLayout. Every
 * public setter invalidates the view, so the next onDraw shows the change. Nothing is drawn while
 * maxProgress is zero.
 */
package com.galnorix.vmp.common.ui.components.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import com.galnorix.vmp.common.ui.utils.dpToPx

class SegmentProgressBar : View {

    private val unitSize = resources.dpToPx(1)
    private val verticalInset = unitSize * 2
    private val topInset = verticalInset
    /**
     * Markers are 1.5 times the top inset, so 3dp wide against the 2dp inset.
     */
    private val markerWidth = topInset * 1.5F

    /**
     * The segment line leaves verticalInset above and below it, so a 20px-tall view with a 4px
     * inset gives a 12px line.
     */
    private val lineHeight
        get() = barHeight - (verticalInset * 2)

    private var barWidth: Float = 0.0F
    private var barHeight: Float = 0.0F

    private val cornerRadius: Float = 100.0F

    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var maxProgress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var minRange: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var maxRange: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun positionToX(position: Int): Float {
        // Maps a position linearly onto the bar: with a 300px width and maxProgress 100, position
        // 25 lands at x = 75.
        return barWidth * (position.toFloat() / maxProgress.toFloat())
    }

    private fun drawSegment(canvas: Canvas, start: Float, end: Float, paint: Paint) {
        canvas.drawRoundRect(
            start, topInset,
            end, topInset + lineHeight,
            cornerRadius, cornerRadius,
            paint
        )
    }

    private fun drawBackground(canvas: Canvas) {
        paint.color = "#285185a9".toColorInt()
        drawSegment(canvas, 0F, barWidth, paint)
    }

    private fun drawProgress(canvas: Canvas) {
        paint.color = "#5185a9".toColorInt()
        drawSegment(canvas, positionToX(minRange), positionToX(progress), paint)
    }

    private fun drawMarker(canvas: Canvas, position: Int) {
        // Centres the marker on the position, so half of it can overhang the ends at positions 0
        // or maxProgress.
        val left = positionToX(position) - markerWidth / 2
        paint.color = "#5185a9".toColorInt()
        canvas.drawRoundRect(left, 0f, left + markerWidth, barHeight, cornerRadius, cornerRadius, paint)
    }

    private fun drawRange(canvas: Canvas) {
        paint.color = "#455185A9".toColorInt()
        drawSegment(canvas, positionToX(minRange), positionToX(maxRange), paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Without a maximum there is no scale to map positions onto, so the view stays blank.
        if (maxProgress == 0) return

        // Order matters: each later layer paints over the earlier ones, leaving the markers on
        // top.
        drawBackground(canvas)
        drawRange(canvas)
        drawProgress(canvas)

        drawMarker(canvas, minRange)
        drawMarker(canvas, maxRange)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Caches the laid-out size that positionToX and the segment geometry read on every draw.
        barWidth = width.toFloat()
        barHeight = height.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    )

}
