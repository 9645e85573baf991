/*
 * A slider view that can draw a div border. All border state and calls are passed to one
 * BorderDelegate, which owns the binding context, div, clipping flag, drawer and subscriptions.
 * Size changes reach the delegate only after the base slider has handled them. When a drawer
 * exists, draw wraps the slider's own drawing between the drawer's before and after passes.
 */
package defpackage

import android.graphics.Canvas
import android.view.View

class DivSliderView constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyle: Int = 0,
) : SliderView(context, attrs, defStyle), BorderSupports<DivDataContainer.Div> {

    /**
     * The only owner of border state. Every BorderSupports member below reads or writes through
     * it, so this view keeps no copy of its own.
     */
    private val borderDelegate = BorderDelegate<DivDataContainer.Div>()

    override var bindingContext: DivBindingContext?
        get() = borderDelegate.bindingContext
        set(value) {
            borderDelegate.bindingContext = value
        }
    override var div: DivDataContainer.Div?
        get() = borderDelegate.div
        set(value) {
            borderDelegate.div = value
        }
    override var needClipping: Boolean
        get() = borderDelegate.needClipping
        set(value) {
            borderDelegate.needClipping = value
        }
    override val divBorderDrawer: DivBorderDrawer?
        get() = borderDelegate.divBorderDrawer
    override val subscriptions: List<Subscription>
        get() = borderDelegate.subscriptions

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the border drawer's size in step with the view's new bounds, after the base class
        // has handled the change.
        updateSize(w, h)
    }

    override fun release() {
        borderDelegate.release()
    }
    override fun bindBorder(bindingContext: DivBindingContext, border: DivBorder?, view: View) {
        borderDelegate.bindBorder(bindingContext, border, view)
    }

    override fun updateSize(width: Int, height: Int) {
        borderDelegate.updateSize(width, height)
    }

    override fun bindView(view: View) {
        borderDelegate.bindView(view)
    }

    override fun hasBorder(): Boolean {
        return borderDelegate.hasBorder()
    }

    override fun addSubscription(subscription: Subscription) {
        borderDelegate.addSubscription(subscription)
    }

    override fun unbindView(view: View) {
        borderDelegate.unbindView(view)
    }

    override fun resetBorder() {
        borderDelegate.resetBorder()
    }

    override fun clearBorder() {
        borderDelegate.clearBorder()
    }

    override fun invalidateBorder() {
        borderDelegate.invalidateBorder()
    }

    override fun draw(canvas: Canvas) {
        // The drawer is read once into a local, so the null check and both border passes use the
        // same instance.
        val b = divBorderDrawer
        if (b == null) {
            super.draw(canvas)
        } else {
            // Saving first lets drawBorderBefore clip or transform the canvas for the slider's own
            // drawing. The restoreToCount in finally undoes this even if drawing throws. For
            // example, if save returns 3, restoreToCount(3) pops every save made after it.
            val i = canvas.save()
            try {
                b.drawBorderBefore(canvas)
                super.draw(canvas)
                b.drawBorderAfter(canvas)
            } finally {
                canvas.restoreToCount(i)
            }
        }
    }
}
