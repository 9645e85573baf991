/*
 * Contract for binding a Div to an Android View: matches tests whether a Div applies, preprocess
 * takes the Div with an expression resolver, and bindView, attachView and unbindView act on a View
 * inside a DivView.
 */
package defpackage

import android.view.View

/**
 * Binds Div data in [Div] to [View].
 */
interface DivBinder {

    fun matches(div: Div): Boolean

    fun preprocess(div: Div, expressionResolver: ExpressionResolver)

    fun bindView(
        divView: DivView,
        expressionResolver: ExpressionResolver,
        view: View,
        div: Div,
    )

    fun attachView(
        divView: DivView,
        expressionResolver: ExpressionResolver,
        view: View,
        div: Div,
    )

    fun unbindView(
        divView: DivView,
        expressionResolver: ExpressionResolver,
        view: View,
        div: Div,
    )
}
