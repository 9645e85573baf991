/*
 * Exposes the red-component color getter under the function name getColorRed.
 */
package defpackage

public object ColorRedAccessor : ColorComponentGetter(GetColorRedProperty) {
    override fun functionName(): String = NAME

    const val NAME: String = "getColorRed"
}
