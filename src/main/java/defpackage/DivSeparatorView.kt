/*
 * Separator view that keeps all border state in one BorderDelegate and forwards each
 * BorderSupports call to it. Size changes push the new width and height into the delegate. When a
 * border drawer exists, drawing wraps the normal view drawing in that drawer's before and after
 * passes.
 */
package defpackage

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

internal class DivSeparatorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BorderViewBase(context, attrs, defStyleAttr), BorderSupports<Div.Separator> {

    private val borderDelegate: BorderDelegate<Div.Separator> = BorderDelegate()

    init {
        // Default divider color, set at construction before any binding can change it.
        dividerColor = 0x14000000
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the delegate's border geometry in step with the view's bounds.
        updateBorderSize(w, h)
    }

    override fun draw(canvas: Canvas) {
        val borderDrawer = divBorderDrawer
        // Without a border drawer the view draws as usual, with no save or restore.
        if (borderDrawer == null) {
            super.draw(canvas)
        } else {
            // The canvas state is saved so changes made by the border drawer are undone
            // afterwards. Restoring in finally keeps the canvas balanced even if a drawing step
            // throws.
            val saveCount = canvas.save()
            try {
                borderDrawer.drawBefore(canvas)
                super.draw(canvas)
                borderDrawer.drawAfter(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
    }

    override fun getBindingContext() = borderDelegate.bindingContext
    override fun setBindingContext(bindingContext: DivBindingContext?) {
        borderDelegate.bindingContext = bindingContext
    }

    override fun getDiv() = borderDelegate.div
    override fun setDiv(div: Div.Separator?) {
        borderDelegate.div = div
    }

    override fun getDivBorderDrawer() = borderDelegate.divBorderDrawer

    override fun getNeedClipping() = borderDelegate.needClipping
    override fun setNeedClipping(needClipping: Boolean) {
        borderDelegate.needClipping = needClipping
    }

    override fun bindBorder(bindingContext: DivBindingContext, border: DivShape2?, view: View) {
        borderDelegate.bindBorder(bindingContext, border, view)
    }

    /** Called from [onSizeChanged] with the new size. */
    override fun updateBorderSize(width: Int, height: Int) {
        borderDelegate.updateBorderSize(width, height)
    }

    override fun observeView(view: View) {
        borderDelegate.observeView(view)
    }

    override fun isBorderDirty(): Boolean {
        return borderDelegate.isBorderDirty()
    }

    /**
     * Release, subscriptions and observing all live in the delegate, so this view holds no border
     * state of its own.
     */
    override fun release() {
        borderDelegate.release()
    }

    override fun addSubscription(subscription: Subscription) {
        borderDelegate.addSubscription(subscription)
    }

    override fun getSubscriptions(): List<Subscription> {
        return borderDelegate.subscriptions
    }

    override fun unobserveView(view: View) {
        borderDelegate.unobserveView(view)
    }

    override fun invalidateBorder() {
        borderDelegate.invalidateBorder()
    }

    override fun resetBorder() {
        borderDelegate.resetBorder()
    }

    override fun clearBorder() {
        borderDelegate.clearBorder()
    }
}
