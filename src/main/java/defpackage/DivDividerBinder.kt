/*
 * Binds a separator div to its view. Shared layout properties go through CommonDivBinder. Color
 * and orientation come from the style and are applied again whenever a non-constant expression
 * changes. Divider height and centered gravity are set last, on every bind.
 */
package defpackage

import android.view.Gravity

@InternalMarker2
class DivDividerBinder(baseBinder: BaseBinder) :
    BaseDivBinder<Divider, DivSeparator, DivSeparatorView>(baseBinder) {
    private fun applyStyle(view: DivSeparatorView, style: DivSeparator.Style?, resolver: ExpressionResolver) {
        // Without a style the view gets a fixed color and horizontal orientation, so a divider
        // always has both values set.
        if (style == null) {
            view.setDividerColor(0x14000000)
            view.setHorizontal(true)
        } else {
            view.setDividerColor(style.color.evaluate(resolver))
            view.setHorizontal(style.orientation.evaluate(resolver) == DivSeparator.Style.Orientation.HORIZONTAL)
        }
    }

    override fun DivSeparatorView.bindView(
        bindingContext: DivBindingContext,
        div: DivSeparator,
        oldDiv: DivSeparator?
    ) {
        CommonDivBinder.bindCommon(
            this,
            bindingContext,
            div.background,
            div.border,
            div.height,
            div.id,
            div.margins,
            div.paddings,
            div.rowSpan,
            div.tooltips,
            div.visibility,
            div.visibilityAction,
            div.width
        )
        bindDivider(this, div.style, oldDiv?.style, bindingContext.expressionResolver)

        // These run after the style step, even when that step returned early, so height and
        // gravity do not depend on the style diff.
        setDividerHeightResource(R.dimen.divider_height)
        setDividerGravity(Gravity.CENTER)
    }

    private fun bindDivider(
        view: DivSeparatorView, style: DivSeparator.Style?,
        oldStyle: DivSeparator.Style?, resolver: ExpressionResolver
    ) {
        // If both expressions match the previous style, the earlier apply and subscriptions still
        // hold, so nothing is re-applied and no duplicate subscriptions are added.
        if (ExpressionUtils.isEqual(style?.color, oldStyle?.color)
            && ExpressionUtils.isEqual(style?.orientation, oldStyle?.orientation)
        ) {
            return
        }
        applyStyle(view, style, resolver)
        // Constant expressions cannot change, so the single apply above is enough and nothing is
        // subscribed.
        if (ExpressionUtils.isConstant(style?.color) && ExpressionUtils.isConstant(style?.orientation)) {
            return
        }
        // One callback serves both expressions and re-applies the whole style, so a change to
        // either one refreshes both color and orientation.
        val callback: Function1<Any, Unit> = { _: Any -> applyStyle(view, style, resolver) }
        view.addSubscription(style?.color?.subscribe(resolver, callback))
        view.addSubscription(style?.orientation?.subscribe(resolver, callback))
    }
}
