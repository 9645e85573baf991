/*
 * Resolves optional padding expressions to pixel floats, mapping start and end onto left and right
 * by the parent's layout direction. It then derives the main-axis start and end padding and the
 * rounded edges that apply to the alignment.
 */
package defpackage

import android.util.DisplayMetrics
import android.view.View

internal class ResolvedPaddings(
    paddings: Paddings?,
    private val resolver: ExpressionResolver,
    parent: View,
    private val metrics: DisplayMetrics,
    isHorizontal: Boolean,
    alignment: Align
) {
    /**
     * If either start or end is set, left and right are ignored and a missing side becomes 0; for
     * example, with start 8, left 4 and an LTR parent, left resolves to 8 and right to 0.
     */
    private val hasStartOrEnd = paddings?.start != null || paddings?.end != null
    val left: Float = resolvePadding(
        if (!hasStartOrEnd) {
            paddings?.left
        } else {
            if (parent.isRtl) paddings?.end else paddings?.start
        }
    )
    val top: Float = resolvePadding(paddings?.top)
    val right: Float = resolvePadding(
        if (!hasStartOrEnd) {
            paddings?.right
        } else {
            if (parent.isRtl) paddings?.start else paddings?.end
        }
    )
    val bottom: Float = resolvePadding(paddings?.bottom)
    /**
     * On the vertical axis, start and end are top and bottom; on the horizontal axis, an RTL
     * parent swaps left and right.
     */
    val startPadding: Float = when {
        !isHorizontal -> top
        parent.isRtl -> right
        else -> left
    }
    val endPadding: Float = when {
        !isHorizontal -> bottom
        parent.isRtl -> left
        else -> right
    }
    /**
     * An edge is null when it does not apply; for example, horizontal with END alignment in RTL
     * keeps left and drops right.
     */
    val leftPixels = if (!isHorizontal || alignment == Align.START && !parent.isRtl || alignment == Align.END && parent.isRtl) {
        left.round()
    } else {
        null
    }
    val topPixels = if (isHorizontal || alignment == Align.START) {
        top.round()
    } else {
        null
    }
    val rightPixels = if (!isHorizontal || alignment == Align.START && parent.isRtl || alignment == Align.END && !parent.isRtl) {
        right.round()
    } else {
        null
    }
    val bottomPixels = if (isHorizontal || alignment == Align.END) {
        bottom.round()
    } else {
        null
    }

    /**
     * A null expression yields 0; otherwise the Long value is converted to pixels with the display
     * metrics.
     */
    fun resolvePadding(expression: ColorExpression?): Float {
        return if (expression != null) {
            val value: Long = expression.evaluate(resolver)
            value.toPxF(metrics)
        } else {
            0F
        }
    }
}
