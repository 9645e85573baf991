/*
 * Draws a border and background behind text that spans several layout lines. It passes the first
 * line, each middle line and then the last line to one CornerDrawer, in that order. The first and
 * last lines use one edge, picked by paragraph direction, while each middle line uses both of its
 * own edges.
 */
package defpackage

import android.graphics.Canvas
import android.text.Layout
import android.view.View

class BackgroundBorderSpan(view: View, resolver: ExpressionResolver) :
    LineBackgroundSpanBase() {
    private val resolver: ExpressionResolver
    private val view: View

    init {
        this.view = view
        this.resolver = resolver
    }

    public override fun draw(
        canvas: Canvas,
        layout: Layout,
        firstLine: Int,
        lastLine: Int,
        start: Int,
        end: Int,
        border: RoundedRectangle?,
        background: BackgroundSpec?
    ) {
        var left: Int
        val paragraphDir = layout.getParagraphDirection(firstLine)
        // -1 is Layout.DIR_RIGHT_TO_LEFT, so right-to-left text measures the first line from
        // getLineLeft and left-to-right text from getLineRight.
        if (paragraphDir == -1) {
            left = layout.getLineLeft(firstLine).toInt()
        } else {
            left = layout.getLineRight(firstLine).toInt()
        }
        val firstLineTop = lineTop(layout, firstLine)
        val firstLineBottom = lineBottom(layout, firstLine)
        // One drawer is built per draw call and receives the phases in order: first, then middle
        // lines, then last.
        val drawer = CornerDrawer(view.getResources().getDisplayMetrics(), border, background, canvas, resolver)
        drawer.drawFirst(start, firstLineBottom, left, firstLineTop)
        for (line in firstLine + 1 until lastLine) {
            val middleLineLeft = layout.getLineLeft(line).toInt()
            val middleLineRight = layout.getLineRight(line).toInt()
            val middleLineBottom = lineBottom(layout, line)
            val middleLineTop = lineTop(layout, line)
            drawer.drawLine(middleLineLeft, middleLineBottom, middleLineRight, middleLineTop)
        }
        // Mirrors the choice made for left, read from lastLine.
        val right: Int
        if (paragraphDir == -1) {
            right = layout.getLineRight(lastLine).toInt()
        } else {
            right = layout.getLineLeft(lastLine).toInt()
        }
        val lastLineTop = lineTop(layout, lastLine)
        drawer.drawLast(right, lineBottom(layout, lastLine), end, lastLineTop)
    }
}
