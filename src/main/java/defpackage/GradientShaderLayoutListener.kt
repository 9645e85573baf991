/*
 * Uses the same one-shot pattern with an angled gradient. On the first layout the listener removes
 * itself, builds a shader from the text id and the spec's colors and positions, sets it on the
 * text paint and redraws.
 */
package defpackage

import android.view.View
import android.widget.TextView

class GradientShaderLayoutListener(
    private val textView: TextView,
    private val textId: Long,
    private val gradientSpec: GradientSpec,
    private val span: DivTextBinder
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        // The height passed excludes padding and is read after layout, so the measured size is
        // available.
        textView.paint.shader = AngledGradientDrawable.createShader(
            textId,
            gradientSpec.colors(),
            gradientSpec.positions(),
            DivTextBinder.argute(span, textView),
            textView.height - textView.paddingBottom - textView.paddingTop
        )
        textView.invalidate()
    }
}
