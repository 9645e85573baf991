/*
 * A VariableBinder for Boolean values whose string form comes from the overridable toStringValue,
 * which by default yields "true" or "false"; subclasses can change that text.
 */
package defpackage

@SchedFormDsl
open class BooleanValueConverter(
    errorCollectors: ErrorCollectors,
    expressionsRuntimeProvider: ExpressionsRuntimeProvider,
) : VariableBinder<Boolean>(
    errorCollectors,
    expressionsRuntimeProvider,
) {

    override fun valueToString(value: Boolean): String {
        return toStringValue(
            value = value,
        )
    }

    open fun toStringValue(
        value: Boolean,
    ): String {
        return value.toString()
    }

    interface Factory : VariableBinder.Callbacks<Boolean>
}
