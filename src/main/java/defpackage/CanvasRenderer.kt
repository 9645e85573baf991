/*
 * Declares drawing onto an Android Canvas: filling a given rectangle, and drawing one indicator
 * item at x, y with fill and stroke.
 */
package defpackage

import android.graphics.Canvas
import android.graphics.RectF

interface CanvasRenderer {

    fun draw(
        canvas: Canvas,
        rect: RectF
    )

    fun drawIndicator(
        canvas: Canvas,
        x: Float,
        y: Float,
        itemSize: IndicatorConfig.ItemSize,
        color: Int,
        strokeWidth: Float,
        strokeColor: Int
    )
}
