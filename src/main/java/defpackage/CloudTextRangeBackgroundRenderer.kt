package defpackage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.Layout
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Draws a rounded, stepped background behind a text range that follows each line's horizontal
 * extent.
 */
class CloudTextRangeBackgroundRenderer(
    private val context: Context,
    private val expressionResolver: ExpressionResolver,
) : BackgroundRenderer() {
    private val path = Path()
    private val paint = Paint()

    private val metrics
        get() = context.resources.displayMetrics

    override fun draw(
        canvas: Canvas,
        layout: Layout,
        startLine: Int,
        endLine: Int,
        startOffset: Int,
        endOffset: Int,
        border: BorderSpec?,
        background: BackgroundSpec?,
    ) {
        // Only TemporaryRoundedRectangle shapes are drawn. Other shapes, a null background and the
        // border are ignored.
        val shape = background?.shape() as? TemporaryRoundedRectangle ?: return
        drawShape(
            canvas,
            layout,
            startLine,
            endLine,
            startOffset,
            endOffset,
            shape,
        )
    }

    /**
     * Creates a rectangle for each line in the range, extended by [padding].
     *
     * Steps between neighbouring edges smaller than twice [cornerRadius]
     * are evened out.
     */
    fun lineRects(
        layout: Layout,
        startLine: Int,
        endLine: Int,
        startOffset: Int,
        endOffset: Int,
        cornerRadius: Int,
        padding: Rect,
    ): Array<Rect> {
        val lineCount = endLine - startLine + 1
        // An endLine one below startLine means an empty range. The align steps call first() and
        // would throw on an empty array.
        if (lineCount == 0) {
            return emptyArray()
        }

        // Produce a list of rectangles from [startOffset] to [endOffset] for each line.
        val rects = Array(lineCount) { i ->
            Rect(
                // The first line begins at the startOffset instead of the left line bound
                (if (i == 0) startOffset else layout.getLineLeft(startLine + i).roundToInt()) - padding.left,
                // Line top, just work normally
                layout.getLineTop(startLine + i) - padding.top,
                // The last line ends at the endOffset instead of the right line bound
                (if (i == lineCount - 1) endOffset else layout.getLineRight(startLine + i).roundToInt()) + padding.right,
                // Line bottom, just work normally
                layout.getLineBottom(startLine + i) + padding.bottom,
            )
        }

        // Pull in the edges of lines that add no height of their own to the outline.
        alignLeftEdges(rects)
        alignRightEdges(rects)

        // Smooth out small steps between neighbouring edges. Left edges are
        // negated so that both sides grow outwards in the same direction.
        val lefts = IntArray(lineCount)
        val rights = IntArray(lineCount)
        for (i in lefts.indices) {
            val rect = rects[i]
            lefts[i] = -rect.left
            rights[i] = rect.right
        }

        // A step narrower than two corner radii can't hold two rounded corners, so it is removed.
        // With radius 12, rights 100 and 110 both become 110.
        val cornerThreshold = cornerRadius * 2
        smoothEdges(lefts, cornerThreshold)
        smoothEdges(rights, cornerThreshold)

        for (i in lefts.indices) {
            val rect = rects[i]

            rect.left = -lefts[i]
            rect.right = rights[i]
        }

        return rects
    }

    /**
     * Evens out small steps between neighbouring edges.
     *
     * A neighbouring edge that falls short of an edge by less than [minDelta]
     * is aligned with it. Passes alternate in direction until nothing changes.
     */
    fun smoothEdges(
        lines: IntArray,
        minDelta: Int,
    ) {
        var i = 0
        // A pass only raises a value to a larger neighbour, and never past the array maximum, so
        // the loop ends.
        do {
            var dirty = false
            for (j in lines.indices.run {
                if (i % 2 == 0) {
                    this
                } else {
                    reversed()
                }
            }) {
                val prevDelta = if (j == 0) {
                    0
                } else {
                    lines[j - 1] - lines[j]
                }

                val nextDelta = if (j == lines.lastIndex) {
                    0
                } else {
                    lines[j + 1] - lines[j]
                }

                // This value is about to be raised by a larger neighbour, so it must not be copied
                // outwards yet.
                if ((prevDelta in 1..<minDelta)
                    || (nextDelta in 1..<minDelta)
                ) {
                    continue
                }

                if (j != 0) {
                    // A neighbour lower by less than minDelta is lifted to this value. Equal or
                    // much lower neighbours keep theirs.
                    if (prevDelta < 0 && abs(prevDelta) < minDelta) {
                        dirty = true
                        lines[j - 1] = lines[j]
                    }
                }

                if (j != lines.lastIndex) {
                    if (nextDelta < 0 && abs(nextDelta) < minDelta) {
                        dirty = true
                        lines[j + 1] = lines[j]
                    }
                }
            }

            i++
        } while (dirty)
    }

    /**
     * Narrows the left edge of lines that add no height of their own to the outline.
     */
    fun alignLeftEdges(rects: Array<Rect>) {
        // Requires a non-empty array. prevBottom tracks how far down the left outline already
        // reaches.
        val count = rects.size

        var prevLeft = rects.first().left
        var prevBottom = rects.first().top

        for (i in 0..<rects.size) {
            val current = rects[i]

            // This is the height the line adds below the outline, minus its overlap with the first
            // later line reaching at least as far left.
            var nudge = current.bottom - prevBottom
            var prev: Rect? = null
            for (j in i + 1..<count) {
                val next = rects[j]
                if (next.top >= current.bottom) {
                    break
                }

                if (next.left > current.left) {
                    continue
                }

                nudge -= current.bottom - next.top
                prev = next
                break
            }


            // The line adds no height of its own. Its left moves in to the greater of the last
            // contributing left and the overlapping line's left.
            if (nudge <= 0) {
                nudge = 0
                current.left = maxOf(prevLeft, prev?.left ?: Int.MIN_VALUE)
            } else {
                prevLeft = current.left
            }

            prevBottom += nudge
        }
    }

    fun alignRightEdges(rects: Array<Rect>) {
        val count = rects.size

        var prevRight = rects.first().right
        var prevBottom = rects.first().top

        for (i in 0..<rects.size) {
            val current = rects[i]

            var nudge = current.bottom - prevBottom
            var prev: Rect? = null
            for (j in i + 1..<count) {
                val next = rects[j]
                if (next.top >= current.bottom) {
                    break
                }

                if (next.right < current.right) {
                    continue
                }

                nudge -= current.bottom - next.top
                prev = next
                break
            }

            // Mirror of the left case: the right edge is pulled in to the smaller bound.
            if (nudge <= 0) {
                nudge = 0
                current.right = minOf(prevRight, prev?.right ?: Int.MAX_VALUE)
            } else {
                prevRight = current.right
            }

            prevBottom += nudge
        }
    }

    fun drawShape(
        canvas: Canvas,
        layout: Layout,
        startLine: Int,
        endLine: Int,
        startOffset: Int,
        endOffset: Int,
        background: TemporaryRoundedRectangle,
    ) {
        val metrics = metrics
        val color = background.color.evaluate(expressionResolver).toInt()
        val cornerRadius = background.cornerRadius.evaluate(expressionResolver).toPx(metrics)

        // All padding sides share one unit, DP when unset. Missing sides are zero.
        val unit = background.padding?.unit?.evaluate(expressionResolver) ?: DimensionUnit.DP
        val left = background.padding?.left
            ?.evaluate(expressionResolver)
            ?.toPxWithUnit(metrics, unit)
            ?: 0
        val top = background.padding?.top
            ?.evaluate(expressionResolver)
            ?.toPxWithUnit(metrics, unit)
            ?: 0
        val right = background.padding?.right
            ?.evaluate(expressionResolver)
            ?.toPxWithUnit(metrics, unit)
            ?: 0
        val bottom = background.padding?.bottom
            ?.evaluate(expressionResolver)
            ?.toPxWithUnit(metrics, unit)
            ?: 0

        val lines = lineRects(
            layout,
            startLine,
            endLine,
            startOffset,
            endOffset,
            cornerRadius,
            padding = Rect(
                left,
                top,
                right,
                bottom,
            ),
        )

        fun drawWith(
            start: Int,
            endExclusive: Int,
        ) {
            drawBlock(
                canvas,
                lines,
                start,
                endExclusive - start,
                cornerRadius,
                fillColor = color,
            )
        }

        // Zero or one line needs no splitting into blocks.
        if (lines.size < 2) {
            drawWith(0, lines.size)
            return
        }

        val lastIndex = lines.size - 1

        var start = 0
        var end = 1
        for (i in 0..<lastIndex) {
            // Lines with no horizontal overlap are drawn as separate blocks. With a gap between
            // lines 0 and 1 of 3, the blocks are [0,1) and [1,3).
            if (lines[i].left > lines[i + 1].right) {
                drawWith(start, end)
                start = i + 1
                end = i + 2
                continue
            }

            end += 1
        }

        drawWith(start, end)
    }

    fun drawBlock(
        canvas: Canvas,
        lines: Array<Rect>,
        start: Int,
        lineCount: Int,
        cornerRadius: Int,
        fillColor: Int,
    ) {
        // lineCount counts rects from start. Zero draws nothing.
        if (lineCount < 1) {
            return
        }

        val rect1 = lines[start]
        val rect2 = lines[start + lineCount - 1]
        val leftEdges = leftEdges(lines, start, lineCount)
        val rightEdges = rightEdges(lines, start, lineCount)

        // The outline is walked from the top right down the right edges, across
        // the last line and back up the left edges. Each corner is rounded with
        // the corner radius, limited to half of the adjacent edge deltas.
        path.reset()

        // Start at top right
        var lastRadius = minOf(cornerRadius.toFloat(), rect1.width() / 2f, rightEdges[1] / 2f)
        // The radius is capped at half the top width and half the first right run, so corners on
        // one edge never overlap. The path starts left of the corner.
        path.moveTo(rect1.right - lastRadius, rect1.top.toFloat())

        // Curve first radius
        path.rQuadTo(
            lastRadius * .9f,
            lastRadius * .1f,
            lastRadius,
            lastRadius,
        )

        // Radius of the latest corner that turns onto a horizontal edge
        var radius = 0f

        // Walk the cloud starting from the top to the bottom right
        for (i in 0..rightEdges.size - 1 step 2) {
            // rightEdges holds (dx, dy) pairs with the vertical run dy walked first. The last
            // pair's dx is not used here.
            val atEnd = i >= rightEdges.size - 2
            val dx = rightEdges[i]
            val dy = rightEdges[i + 1]
            // This is the vertical run of the next pair. It sizes the corner after this step.
            val nextDy = if (atEnd) 0 else rightEdges[i + 3]

            radius = minOf(cornerRadius.toFloat(), abs(dx) / 2f, dy / 2f)

            // Walk the vertical
            path.rLineTo(
                0f,
                dy - lastRadius - radius,
            )

            // Corner onto the horizontal step
            path.rQuadTo(
                dx.sign * (radius * 0.1f),
                radius * 0.9f,
                radius * dx.sign,
                radius,
            )

            if (atEnd) {
                continue
            }

            lastRadius = minOf(cornerRadius.toFloat(), abs(dx) / 2f, nextDy / 2f)

            // Walk the horizontal
            path.rLineTo(
                dx - (lastRadius + radius) * dx.sign,
                0f,
            )

            // Right corner
            path.rQuadTo(
                dx.sign * 0.9f * lastRadius,
                lastRadius * 0.1f,
                lastRadius * dx.sign,
                lastRadius,
            )
        }

        // Move along the cloud from right to left
        val shortWidth = minOf(cornerRadius.toFloat(), rect2.width() / 2f, -leftEdges[1] / 2f)

        lastRadius = shortWidth

        // Walk horizontal to the next corner of the cloud
        path.rLineTo(-rect2.width() + radius + lastRadius, 0f)

        // Left corner
        path.rQuadTo(-0.9f * lastRadius, -0.1f * lastRadius, -lastRadius, -lastRadius)

        // leftEdges runs bottom to top, so dy is negative and the vertical terms flip sign.
        for (i in 0..leftEdges.size - 1 step 2) {
            val atEnd = i >= leftEdges.size - 2
            val dx = leftEdges[i]
            val dy = leftEdges[i + 1]
            val nextDy = if (atEnd) 0 else leftEdges[i + 3]

            radius = minOf(cornerRadius.toFloat(), abs(dx) / 2f, -dy / 2f)

            // Walk the vertical
            path.rLineTo(
                0f,
                dy + lastRadius + radius,
            )

            // Curve onto the horizontal step
            path.rQuadTo(
                radius * 0.1f * dx.sign,
                radius * -0.9f,
                radius * dx.sign,
                -radius,
            )

            if (atEnd) {
                continue
            }

            // Radius of the next corner
            lastRadius = minOf(cornerRadius.toFloat(), abs(dx) / 2f, -nextDy / 2f)

            // Walk the left horizontal
            path.rLineTo(
                dx - (radius + lastRadius) * dx.sign,
                0f,
            )

            // Curve the corner; the path heads up again afterwards.
            path.rQuadTo(
                lastRadius * .9f * dx.sign,
                lastRadius * -.1f,
                lastRadius * dx.sign,
                -lastRadius,
            )
        }

        // close() joins the top-left corner back to the start point.
        path.close()

        paint.color = fillColor

        canvas.drawPath(path, paint)
    }

    /**
     * Creates a path representing each left edge from bottom to top.
     */
    fun leftEdges(
        lines: Array<Rect>,
        start: Int,
        lineCount: Int,
    ): IntArray {
        // A single line gives one vertical of -height, then a step of width across the top.
        var i = start + lineCount - 1
        if (lineCount == 1) {
            return intArrayOf(
                lines[i].width(),
                -lines[i].height(),
            )
        }

        // Pairs of horizontal and vertical deltas.
        var currentMax = lines[i].left
        var lastY = lines[i].bottom
        var j = 0
        val edges = IntArray(lineCount * 2)

        // Lines sharing a left edge merge into one vertical run. A new pair starts only when left
        // changes.
        for (i in i downTo start) {
            val line = lines[i]
            if (line.left != currentMax) {
                edges[j * 2] = line.left - currentMax
                currentMax = line.left
                j += 1
            }

            // This is the vertical run, less any overlap with an earlier line that reaches at
            // least as far left.
            var delta = line.top - lastY
            for (z in i - 1 downTo start) {
                val prior = lines[z]
                if (prior.bottom <= line.top) {
                    break
                }

                if (prior.left <= line.left) {
                    delta -= line.top - prior.bottom
                    break
                }
            }

            // Overlap can exceed the line's own height. A downward move would break the upward
            // walk.
            delta = delta.coerceAtMost(0)
            edges[j * 2 + 1] += delta
            lastY += delta
        }

        // Extend the shape to the end of the block
        edges[j * 2] = lines[start].width()

        // Trimmed to the pairs used: one per left change plus the closing width across the top.
        return edges.copyOf((j + 1) * 2)
    }

    /**
     * Creates a path representing each right edge from top to bottom.
     */
    fun rightEdges(
        lines: Array<Rect>,
        start: Int,
        lineCount: Int,
    ): IntArray {
        val end = start + lineCount - 1
        if (lineCount == 1) {
            return intArrayOf(
                -lines[start].width(),
                lines[start].height(),
            )
        }

        // Pairs of horizontal and vertical deltas.
        var currentMax = lines[start].right
        var lastY = lines[start].top
        var j = 0
        val edges = IntArray(lineCount * 2)

        // Mirror of leftEdges, walking top to bottom with positive dy.
        for (i in start..end) {
            val line = lines[i]
            if (line.right != currentMax) {
                edges[j * 2] = line.right - currentMax
                currentMax = line.right
                j += 1
            }

            var delta = line.bottom - lastY
            for (z in i + 1..end) {
                val prior = lines[z]
                if (prior.top >= line.bottom) {
                    break
                }

                if (prior.right >= line.right) {
                    delta -= line.bottom - prior.top
                    break
                }
            }

            // Overlap can exceed the line's own height. An upward move would break the downward
            // walk.
            delta = delta.coerceAtLeast(0)
            edges[j * 2 + 1] += delta
            lastY += delta
        }

        // Extend the shape to the end of the block
        edges[j * 2] = -lines[end].width()

        // Trimmed to the pairs used: one per right change plus the closing width across the
        // bottom.
        return edges.copyOf((j + 1) * 2)
    }

    companion object
}
