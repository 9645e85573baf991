/*
 * Routes the typed payload of div and sight actions to a handler, reporting whether the action was
 * handled.
 */
package defpackage

object TypedActionHandler {

    @JvmStatic
    fun handleAction(action: DivAction, view: ViewFacade, resolver: ExpressionResolver): Boolean =
        handleTypedAction(action.scopeId, action.payload, view, resolver, action.downloadCallbacks)

    @JvmStatic
    fun handleSightAction(action: SightAction, view: ViewFacade, resolver: ExpressionResolver): Boolean =
        handleTypedAction(action.scopeId, action.payload, view, resolver, action.downloadCallbacks)

    fun handleTypedAction(
        scopeId: String?,
        action: TypedAction?,
        view: ViewFacade,
        resolver: ExpressionResolver,
        downloadCallbacks: DivDownloadCallbacks?
    ): Boolean {
        // A missing payload is reported as unhandled, so callers get false.
        if (action == null) {
            return false
        }
        // Any other view type fails a debug assertion and returns false.
        if (view !is Div2View) {
            DebugAssert.fail("Div2View should be used!")
            return false
        }
        // Download actions are handled directly; all other actions go through the view's handlers.
        if (action is TypedAction.Download) {
            return DownloadActionHandler.handleAction(action.value, downloadCallbacks, view, resolver)
        }
        // The result comes from the combiner held by the view's component, scoped by scopeId,
        // which may be null.
        return view.div2Component.typedActionHandlerCombiner.handleAction(scopeId, action, view, resolver)
    }
}
