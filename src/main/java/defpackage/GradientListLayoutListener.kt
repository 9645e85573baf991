/*
 * Sets a radial gradient shader on a TextView's paint once, after a layout pass, when the view's
 * size is known. On the first layout change the listener removes itself. It then builds the shader
 * from the stored radius, the two centers and the color list, and invalidates the view so that the
 * text redraws with it.
 */
package defpackage

import android.view.View
import android.widget.TextView

class GradientListLayoutListener(
    private val textView: TextView,
    private val hierarchy: RadialGradientFactory.Radius,
    private val dimensionHierarchy: RadialGradientFactory.Center,
    private val directionHierarchy: RadialGradientFactory.Center,
    private val gradientHierarchyList: List<Int>,
    private val span: DivTextBinder
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener first makes it one-shot, so later layouts keep the shader built
        // from this pass's size.
        view.removeOnLayoutChangeListener(this)
        // The last argument is the content height: a view 100 px tall with 10 px top and bottom
        // padding gives 80.
        textView.paint.shader =
            RadialGradientFactory.createShader(
                hierarchy,
                dimensionHierarchy,
                directionHierarchy,
                gradientHierarchyList.toIntArray(),
                DivTextBinder.argute(span, textView),
                textView.height -
                        textView.paddingBottom -
                        textView.paddingTop
            )
        textView.invalidate()
    }

}
