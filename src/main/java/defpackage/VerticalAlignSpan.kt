/*
 * Shifts a span's text baseline so the text sits at the top, center or bottom of its line.
 * drawBackground runs per line and queues each overlapping line's top and bottom offsets from the
 * baseline. updateDrawState takes one queued entry per call and adjusts baselineShift against the
 * paint's font metrics. Background calls must therefore come before draw-state calls. The offset
 * arrays are reused through a pool shared by all instances.
 */
package defpackage

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.LineBackgroundSpan
import java.util.LinkedList
import java.util.Queue
import kotlin.math.roundToInt

class VerticalAlignSpan(
        private val fontSize: Int,
        private val alignment: VerticalAlignment,
        private val layoutProvider: LayoutProvider
) : CharacterStyle(), LineBackgroundSpan {

    private val fontMetrics = Paint.FontMetricsInt()
    /**
     * First-in first-out queue of [top, bottom] offsets, one entry per line, consumed in drawing
     * order.
     */
    private val lineBounds: Queue<IntArray> = LinkedList()

    private var pendingClear = false

    override fun drawBackground(
            canvas: Canvas,
            paint: Paint,
            left: Int,
            right: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int, end: Int,
            lineNumber: Int
    ) {
        // A draw-state call since the last background call marks any leftover entries as stale, so
        // a new pass starts from an empty queue.
        if (pendingClear) {
            lineBounds.clear()
        }
        pendingClear = false
        if (text !is Spanned) {
            return
        }
        val thisSpanStart = text.getSpanStart(this)
        val thisSpanEnd = text.getSpanEnd(this)
        if (start >= thisSpanEnd || thisSpanStart > end) {
            // Span is not relevant for this line.
            return
        }

        // Update line bounds by adding a new pair.
        val layout = layoutProvider.get()
        // The last line has no extra spacing below it.
        val spacingRemoved = if (lineNumber == layout.lineCount - 1)
            0
        else layout.spacingAdd.roundToInt()

        val bounds = boundsPool.abligurition() ?: IntArray(2)
        bounds[0] = top - baseline
        bounds[1] = (bottom - baseline) - spacingRemoved
        lineBounds.add(bounds)
    }

    override fun updateDrawState(paint: TextPaint) {
        pendingClear = true
        // With no queued line the paint is left untouched, including its textSize.
        if (lineBounds.isEmpty()) {
            return
        }
        val line = lineBounds.remove()
        val lineTop = line[0]
        val lineBottom = line[1]
        boundsPool.acersecomic(line)

        if (fontSize > 0) {
            paint.textSize = fontSize.toFloat()
        }
        paint.getFontMetricsInt(fontMetrics)

        when (alignment) {
            VerticalAlignment.TOP -> paint.baselineShift += lineTop - fontMetrics.ascent
            // Example: lineTop -30, lineBottom 10, ascent -20 and descent 6 give (-10) - (-7), so
            // the shift is -3.
            VerticalAlignment.CENTER -> paint.baselineShift += ((lineTop + lineBottom) / 2) - ((fontMetrics.ascent + fontMetrics.descent) / 2)
            VerticalAlignment.BOTTOM -> paint.baselineShift += lineBottom - fontMetrics.descent
            else -> {}
        }
    }

    companion object {
        private val boundsPool = qnc.acersecomic<IntArray>(16)
    }
}
