/*
 * Binds a switch view to its div description. The enabled flag and on-color are resolved now and
 * applied again whenever their expressions change. The checked state is kept in sync both ways
 * with variables through the converter. Each subscription is registered on the view through
 * addDisposable. When areSame reports a property's expression unchanged from the previous div,
 * that property is left as it is.
 */
package defpackage

@InternalMarker2
class SwitchBinder(
    baseBinder: BaseBinder,
    private val variableBinder: BooleanValueConverter
) : BaseDivBinder<DivDataContainer.Switch, DivSwitch, SwitchBorderView>(baseBinder) {

    override fun bindView(
        view: SwitchBorderView,
        context: DivBindingContext,
        propertyHolders: DivSwitch,
        oldDiv: DivSwitch?,
        propertyReadingPath: DivPath
    ) {
        bindEnabled(view, propertyHolders, oldDiv, context.expressionResolver)
        bindColorOn(view, propertyHolders, oldDiv, context.expressionResolver)
        bindVariable(view, propertyHolders, context, propertyReadingPath)
    }

    private fun bindEnabled(
        view: SwitchBorderView,
        propertyHolders: DivSwitch,
        oldDiv: DivSwitch?,
        resolver: ExpressionResolver
    ) {
        // Returning here keeps the value and subscription from the earlier bind. The value is
        // applied before the constancy check, so constant expressions are still set once.
        if (areSame(propertyHolders.enabled, oldDiv?.enabled)) return
        setEnabledValue(view, propertyHolders, resolver)

        // A constant expression never changes, so no observer is needed.
        if (isConstant(propertyHolders.enabled)) return

        view.addDisposable(
            action = propertyHolders.enabled.observe(resolver) {
                setEnabledValue(
                    view = view,
                    propertyHolders = propertyHolders,
                    resolver = resolver
                )
            }
        )
    }

    private fun bindColorOn(
        view: SwitchBorderView,
        propertyHolders: DivSwitch,
        oldDiv: DivSwitch?,
        resolver: ExpressionResolver
    ) {
        if (areSame(propertyHolders.onColor, oldDiv?.onColor)) return
        setColorOnValue(view, propertyHolders, resolver)

        // No observer is added when the color is absent or constant; with no color, setColorOn
        // receives null.
        if (isConstantOrNull(propertyHolders.onColor)) return

        view.addDisposable(
            action = propertyHolders.onColor?.observe(resolver) {
                setColorOnValue(
                    view = view,
                    propertyHolders = propertyHolders,
                    resolver = resolver
                )
            }
        )
    }

    private fun bindVariable(
        view: SwitchBorderView,
        propertyHolders: DivSwitch,
        bindingContext: DivBindingContext,
        propertyReadingPath: DivPath
    ) {
        // Two-way bridge: observe hands the converter an updater that the switch calls on each
        // toggle, and setValue pushes variable values into the switch, ignoring null.
        val callback = object : BooleanValueConverter.Callback {
            override fun observe(valueUpdater: (Boolean) -> Unit) {
                view.setOnCheckedChangeListener(valueUpdater)
            }

            override fun setValue(value: Boolean?) {
                if (value != null) view.setChecked(value)
            }
        }

        val disposable = variableBinder.bind(
            bindingContext = bindingContext,
            variables = propertyHolders.variables,
            callback = callback,
            propertyReadingPath = propertyReadingPath
        )

        view.addDisposable(disposable)
    }

    private fun setEnabledValue(
        view: SwitchBorderView,
        propertyHolders: DivSwitch,
        resolver: ExpressionResolver
    ) {
        val enabled = propertyHolders.enabled.resolve(resolver)
        view.isEnabled = enabled
    }

    private fun setColorOnValue(
        view: SwitchBorderView,
        propertyHolders: DivSwitch,
        resolver: ExpressionResolver
    ) {
        val colorOn = propertyHolders.onColor?.resolve(resolver)
        view.setColorOn(colorOn)
    }
}
