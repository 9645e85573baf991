/*
 * Frame layout that draws a border around its content, with the border handling delegated to
 * BorderDelegate. Each size change is passed on so the border tracks the view's bounds.
 */
package defpackage

import android.content.Context
import android.graphics.Canvas

/**
 * Switch view that draws its div border around the content.
 */
open class SwitchBorderView(context: Context): BorderedFrameLayout(context), BorderSupports<DivDataContainer.Div> by BorderDelegate<DivDataContainer.Div>() {
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBorderSize(w, h)
    }

    override fun draw(canvas: Canvas) {
        val borderDrawer = getDivBorderDrawer()
        // With no border drawer, the plain layout draws as usual.
        if (borderDrawer == null) {
            super.draw(canvas)
            return
        }
        // Restoring in finally undoes any canvas state the drawer changes, even if drawing throws.
        val restoreCount = canvas.save()
        try {
            borderDrawer.drawBefore(canvas)
            super.draw(canvas)
            borderDrawer.drawAfter(canvas)
        } finally {
            canvas.restoreToCount(restoreCount)
        }
    }
}
