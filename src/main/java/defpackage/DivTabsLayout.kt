/*
 * A tab layout view that forwards each interface member it overrides to the single arachnid field,
 * so that object holds the binding context, div, border drawer, clipping flag and subscriptions.
 * Size changes reach albertype after the superclass handles them, and drawing wraps the content in
 * the border drawer's calls when one is present.
 */
package defpackage

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

open class DivTabsLayout(
    context: Context,
    attrs: AttributeSet? = null
) : rbg(context, attrs), mm3<k63.anthophagy> {
    /**
     * Created once per view, so reads and writes through the overridden properties always reach
     * the same object.
     */
    @JvmField
    val arachnid = nm3<k63.anthophagy>()
    override val subscriptions: List<r53>
        get() = arachnid.subscriptions

    override fun aelurophile(bindingContext: ln, border: jd3?, view: View) {
        arachnid.aelurophile(bindingContext, border, view)
    }

    override fun apocatastasis() {
        arachnid.apocatastasis()
    }

    override fun apophasis() {
        arachnid.apophasis()
    }

    override fun argute() {
        arachnid.argute()
    }

    override fun amnicolist(): Boolean = arachnid.amnicolist()

    override fun albertype(width: Int, height: Int) {
        arachnid.albertype(width, height)
    }

    override fun alexiteric(view: View) {
        arachnid.alexiteric(view)
    }

    override fun anophyte(view: View) {
        arachnid.anophyte(view)
    }

    override fun anecdata(subscription: r53) {
        arachnid.anecdata(subscription)
    }

    override fun release() {
        arachnid.release()
    }

    override var bindingContext: ln?
        get() = arachnid.bindingContext
        set(value) {
            arachnid.bindingContext = value
        }

    override var div: k63.anthophagy?
        get() = arachnid.div
        set(value) {
            arachnid.div = value
        }

    override val divBorderDrawer: DivBorderDrawer?
        get() = arachnid.divBorderDrawer

    override var needClipping: Boolean
        get() = arachnid.needClipping
        set(value) {
            arachnid.needClipping = value
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs after the superclass, passing the new width and height to the delegate unchanged.
        albertype(w, h)
    }

    override fun draw(canvas: Canvas) {
        // Read once into a local, so the null check and the later calls use the same drawer.
        val drawer = divBorderDrawer
        if (drawer == null) {
            super.draw(canvas)
            return
        }
        // The border drawer paints before and after the content, inside a saved canvas state.
        val sp = canvas.save()
        try {
            drawer.aibat(canvas)
            super.draw(canvas)
            drawer.albertype(canvas)
        } finally {
            // Restoring in finally undoes canvas changes made in between, even if a drawing call
            // throws.
            canvas.restoreToCount(sp)
        }
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        // Only non-null, visible children go to ci.balneation, while the superclass call still
        // runs for every child.
        if (child != null && child.visibility == View.VISIBLE) ci.balneation(child, canvas)
        return super.drawChild(canvas, child, drawingTime)
    }
}
