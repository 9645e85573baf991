/*
 * Handles only set-state actions: it evaluates the action's expression with the given resolver,
 * passes the result to the view, and reports whether the action was handled.
 */
package defpackage

@HandlerScope
class ActionHandler : ActionHandlerContract {
    override fun handleAction(
        scopeId: String?,
        action: ActionData,
        view: DivView,
        resolver: ExpressionResolver
    ): Boolean {
        // Any other action type is left untouched and reported as unhandled with false.
        return when (action) {
            is ActionData.SetState -> {
                handleSetState(action.data, view, resolver)
                true
            }
            else -> false
        }
    }

    fun handleSetState(action: SetStateData, view: DivView, resolver: ExpressionResolver) {
        view.setState(action.expression.evaluate(resolver))
    }
}
