/*
 * Paints four horizontal guide lines across each laid-out line of text, changing the one shared
 * stroke paint's color and dash effect between draws. The dash effect set for the middle line is
 * cleared before the baseline and bottom lines are drawn, so those two stay solid.
 */
package defpackage

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

// Draws guide lines for each text line: top, dashed middle, baseline and bottom.
class LineMetricsSpan : LineBackgroundSpan {
    /**
     * A stroke width of zero draws a hairline one pixel wide whatever the canvas scale.
     */
    private val linePaint = Paint().apply {
        setStyle(Paint.Style.STROKE)
        setAntiAlias(false)
        setStrokeWidth(0.0f)
    }

    override fun drawBackground(canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, lineNumber: Int) {
        linePaint.setColor(-16764855)
        var f2 = top.toFloat()
        var f1 = left.toFloat()
        var f = right.toFloat()
        canvas.drawLine(f1, f2, f, f2, linePaint)
        linePaint.setColor(-557312)
        // On and off lengths alternate: an 8-pixel dash, a 4-pixel gap, a 1-pixel dot, then a
        // 4-pixel gap.
        linePaint.setPathEffect(DashPathEffect(floatArrayOf(8.0f, 4.0f, 1.0f, 4.0f), 0.0f))
        // Midpoint of the line box; for example, top 10 and bottom 30 give y 20.
        var f3 = f2 + ((bottom - top) / 2.0f)
        f1 = left.toFloat()
        f = right.toFloat()
        canvas.drawLine(f1, f3, f, f3, linePaint)
        linePaint.setColor(-2742232)
        linePaint.setPathEffect(null)
        f1 = left.toFloat()
        f = right.toFloat()
        // Drawn one pixel above the reported coordinate, so baseline 25 draws at y 24.
        var f4 = (baseline - 1).toFloat()
        canvas.drawLine(f1, f4, f, f4, linePaint)
        linePaint.setColor(-213175)
        f1 = left.toFloat()
        f = right.toFloat()
        f2 = (bottom - 1).toFloat()
        canvas.drawLine(f1, f2, f, f2, linePaint)
    }
}
