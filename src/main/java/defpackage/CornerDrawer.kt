/*
 * Paints a rectangle onto the canvas with an optional solid fill from the background spec and a
 * stroked border from the rounded-rectangle spec. The corner radii and stroke paint are computed
 * once, at construction, from the border. Every draw call fills first and strokes second, so the
 * border sits over the fill. The public variants differ only in which radii they pass: all of
 * them, the top pair, the bottom pair or none.
 */
package defpackage

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.DisplayMetrics
import kotlin.math.max

internal class CornerDrawer(
    private val metrics: DisplayMetrics,
    private val border: RoundedRectangle?,
    private val background: BackgroundSpec?,
    private val canvas: Canvas,
    private val resolver: ExpressionResolver,
) {
    val paint = Paint()
    /**
     * Null when there is no border, in which case createPath falls back to a plain rectangle.
     * Evaluating it also configures the shared stroke paint, so that paint is ready before any
     * draw call.
     */
    val radii =
        border?.let {
            val value = CornerRadiiUtils.fromRoundedRectangle(it, metrics, resolver)
            paint.apply {
                style = Paint.Style.STROKE
                isAntiAlias = true
                strokeWidth = DimensionConverter.toPixels(it.style, resolver, metrics)
                it.style?.color?.let { c -> color = c.evaluate(resolver)?.toInt()!! }
            }
            value
        }

    fun draw(start: Float, top: Float, end: Float, bottom: Float) =
        drawBackgroundAndBorder(radii, start, top, end, bottom)

    /**
     * Only a ColorValue background is filled. Any other background value, or none, skips the fill,
     * but the border is still drawn.
     */
    fun drawBackgroundAndBorder(radii: FloatArray?, start: Float, top: Float, end: Float, bottom: Float) {
        RectF().apply { set(start, top, end, bottom) }
            .also {
                val value = background?.value()
                if (value is ColorValue) {
                    val fillPaint =
                        Paint().apply {
                            style = Paint.Style.FILL
                            color = value.color.evaluate(resolver)?.toInt()!!
                        }
                    canvas.drawPath(createPath(radii, it), fillPaint)
                }
                drawBorder(radii, start, top, end, bottom)
            }
    }

    /**
     * The round-rect radii are eight floats, an x/y pair per corner, going clockwise from
     * top-left. Indices 0–3 are therefore the top corners and 4–7 the bottom ones. With no radii
     * the array stays all zero, giving square corners.
     */
    fun drawTopCorners(start: Float, top: Float, end: Float, bottom: Float) =
        drawBackgroundAndBorder(
            FloatArray(8)
                .also {
                    if (radii == null) {
                        return@also
                    }
                    it[0] = radii[0]
                    it[1] = radii[1]
                    it[2] = radii[2]
                    it[3] = radii[3]
                    it[4] = 0f
                    it[5] = 0f
                    it[6] = 0f
                    it[7] = 0f
                },
            start,
            top,
            end,
            bottom,
        )

    /**
     * Mirror of drawTopCorners: zeroes the top pairs and keeps only the bottom radii.
     */
    fun drawBottomCorners(start: Float, top: Float, end: Float, bottom: Float) =
        drawBackgroundAndBorder(
            FloatArray(8)
                .also {
                    if (radii == null) {
                        return@also
                    }
                    it[0] = 0f
                    it[1] = 0f
                    it[2] = 0f
                    it[3] = 0f
                    it[4] = radii[4]
                    it[5] = radii[5]
                    it[6] = radii[6]
                    it[7] = radii[7]
                },
            start,
            top,
            end,
            bottom,
        )

    /**
     * An all-zero array still goes through addRoundRect, so the corners come out square even when
     * radii is null.
     */
    fun drawWithoutCorners(start: Float, top: Float, end: Float, bottom: Float) =
        drawBackgroundAndBorder(FloatArray(8), start, top, end, bottom)

    fun drawBorder(radii: FloatArray?, start: Float, top: Float, end: Float, bottom: Float) {
        if (border == null) {
            return
        }
        val style =
            border.style
                ?: return
        val rect = RectF()
        val width = DimensionConverter.toPixels(style, resolver, metrics)
        // Inset by half the stroke so the border is drawn inside the bounds.
        val halfWidth = width / 2
        // Example: width 4 and start 0 give a left edge of 2. Each coordinate is clamped so it
        // never goes below zero.
        rect.set(
            max(0f, start + halfWidth),
            max(0f, top + halfWidth),
            max(0f, end - halfWidth),
            max(0f, bottom - halfWidth),
        )
        // Cloned so the inset does not alter the caller's array, which may be the shared radii
        // field.
        val insetRadii = radii?.clone()
        if (insetRadii != null) {
            for (i in insetRadii.indices) {
                // With width 4, a radius of 10 becomes 8, and a radius of 1 becomes 0 rather than
                // going negative.
                insetRadii[i] = max(0f, insetRadii[i] - halfWidth)
            }
        }

        canvas.drawPath(createPath(insetRadii, rect), paint)
    }

    /**
     * Null radii give a plain rectangle. Otherwise addRoundRect needs an array of at least eight
     * values.
     */
    fun createPath(radii: FloatArray?, rect: RectF) =
        Path()
            .apply {
                reset()
                if (radii == null) {
                    addRect(rect, Path.Direction.CW)
                } else {
                    addRoundRect(rect, radii, Path.Direction.CW)
                }
                close()
            }
}
