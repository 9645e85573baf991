/*
 * Callback that ignores its argument. It re-evaluates the div text against the resolver on every
 * call and hands the fresh result to the binder's two steps on the bound view.
 */
package defpackage

internal class ResolvedTextUpdater(
    private val divText: TextDivData,
    private val resolver: ExpressionResolver,
    private val span: DivTextBinder,
    private val themeDivText: BoundTextView,
    private val divView: DivBindingContext
) : (Any) -> Unit {

    override fun invoke(ignored: Any) {
        val text = divText.text.evaluate(resolver)
        DivTextBinder.anadem(this.span, themeDivText, divView, divText)
        DivTextBinder.alexiteric(this.span, themeDivText, text)
    }
}
