/*
 * Layout meant to host a single child, exposed as tooltipView, which may draw outside the
 * container's bounds and padding.
 */
package defpackage

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible

open class TooltipContainer(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseContainerLayout(context, attrs, defStyleAttr) {

    init {
        clipChildren = false
        clipToPadding = false
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A second child is logged as an error and dropped, so getChildAt(0) stays the only child.
        if (childCount == 1) {
            ErrorLogger.logError("Adding more than one child view to DivTooltipContainer is not allowed.")
            return
        }
        super.addView(child, index, params)
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        // Visible children get drawView first; super.drawChild still runs for every child passed
        // in.
        if (child != null && child.isVisible) {
            child.drawView(canvas)
        }
        return super.drawChild(canvas, child, drawingTime)
    }

    override val tooltipView: View?
        get() = if (childCount == 0) null else getChildAt(0)
}
