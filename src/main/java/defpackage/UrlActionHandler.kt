/*
 * Handles OpenUrl actions by resolving their URL and flag expressions and passing the parsed URI
 * to the view.
 */
package defpackage

@DivScope
class UrlActionHandler : ActionHandlerContract {
    override fun handleAction(
        scopeId: String?,
        action: TypedAction,
        view: DivView,
        resolver: ExpressionResolver
    ): Boolean {
        // Any other action type is reported as unhandled with false.
        if (action !is TypedAction.OpenUrl) {
            return false
        }
        handleUrl(
            action = action.value,
            view = view,
            resolver = resolver
        )
        return true
    }

    fun handleUrl(
        action: ResolvableState,
        view: DivView,
        resolver: ExpressionResolver
    ) {
        val urlExpression = action.url.evaluate(resolver)
        val hasSeparateActivity = action.flag.evaluate(resolver)
        // An unparsable URL is logged against the view and dropped, yet handleAction still returns
        // true.
        val uri = try {
            DivUri.parse(urlExpression)
        } catch (e: DataException) {
            ErrorLogger.logError(view, IllegalArgumentException("Invalid format of $urlExpression", e))
            return
        }
        view.handleUri(uri, hasSeparateActivity)
    }
}
