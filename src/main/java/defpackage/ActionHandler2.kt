/*
 * Runs scroll actions on a view. handleAction sends a scroll-by or scroll-to action to its method
 * and returns false for any other type. Each method evaluates the action's fields with the
 * resolver, asks ScrollHelper for a scroller for the target id, then applies the scroll.
 */
package defpackage

/**
 * Handles scroll actions; any other action is reported as not handled.
 */
@ActionHandlerMarker
class ActionHandler2: ActionHandlerContract {
    fun scrollBy(action: ScrollByAction, view: DivView, resolver: ExpressionResolver, ) {
        val id = action.id.evaluate(resolver)
        val direction = action.direction.evaluate(resolver).toInt()
        val offset = action.offset.evaluate(resolver).toInt()
        val unit = ScrollByAction.ScrollUnit.Converter.asString(action.unit.evaluate(resolver))
        val isEqual = action.animated.evaluate(resolver)
        // When ScrollHelper.create gives null, the method returns without scrolling, and
        // handleAction still reports the action as handled.
        val layoutManager = ScrollHelper.create(id, view, resolver)
            ?: return

        // Both calls are made in turn with the same unit and animated flag, the offset call first.
        layoutManager.scrollByOffset(unit, offset, isEqual)
        layoutManager.scrollByDirection(unit, direction, isEqual)
    }

    fun scrollTo(action: ScrollToAction, view: DivView, resolver: ExpressionResolver, ) {
        val id = action.id.evaluate(resolver)
        val isEqual = action.animated.evaluate(resolver)
        val layoutManager = ScrollHelper.create(id, view, resolver)
            ?: return

        val value = action.destination
        // A destination matching none of the four kinds is ignored, and Index and Offset amounts
        // are cut to Int by toInt().
        if (value is ScrollDestination.Index) {
            val pageIndex = value.value.amount.evaluate(resolver).toInt()
            layoutManager.scrollToIndex(pageIndex, isEqual)
        } else if (value is ScrollDestination.Offset) {
            val pageIndex = value.value.amount.evaluate(resolver).toInt()
            layoutManager.scrollToOffset(pageIndex, isEqual)
        } else if (value is ScrollDestination.Start) {
            layoutManager.scrollToStart(isEqual)
        } else if (value is ScrollDestination.End) {
            layoutManager.scrollToEnd(isEqual)
        }
    }

    override fun handleAction(
        scopeId: String?,
        action: TypedAction,
        view: DivView,
        resolver: ExpressionResolver,
    ): Boolean {
        when(action) {
            is TypedAction.ScrollBy -> {
                scrollBy(action.value(), view, resolver)
                return true
            }
            is TypedAction.ScrollTo -> {
                scrollTo(action.value(), view, resolver)
                return true
            }
            else -> return false
        }
    }
}
