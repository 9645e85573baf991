/*
 * Pager indicator view with border drawing supplied by a delegate. Size changes are passed on to
 * the delegate. When a border drawer exists, the view's own drawing runs between the drawer's
 * pre-draw and post-draw steps.
 */
package defpackage

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.graphics.withSave

class DivPagerIndicatorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseIndicatorView(context, attrs, defStyleAttr), BorderSupports<Div.Indicator> by BorderDelegate() {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onBorderSizeChanged(w, h)
    }

    override fun draw(canvas: Canvas) {
        val drawer = divBorderDrawer
        if (drawer == null) {
            super.draw(canvas)
        } else {
            // withSave restores the canvas after postDraw, so canvas state changes made by the
            // drawer do not reach later drawing.
            canvas.withSave {
                with(drawer) {
                    preDraw(canvas)
                    super.draw(canvas)
                    postDraw(canvas)
                }
            }
        }
    }
}
