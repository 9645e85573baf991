/*
 * Converts Long values to strings through ConvertFunction and supplies only the conversion step.
 */
package defpackage

@Mockable
open class LongToStringFunction(
    errorCollectors: ErrorCollectors,
    expressionsRuntimeProvider: ExpressionsRuntimeProvider,
) : ConvertFunction<Long>(errorCollectors, expressionsRuntimeProvider) {

    interface Converter : ConvertFunction.Converter<Long>

    /**
     * Decimal form, for example -42 gives "-42".
     */
    override fun Long.convert(): String {
        return toString()
    }
}
