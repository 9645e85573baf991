/*
 * Exposes the inherited array-getter behaviour under the function name getIntegerFromArray.
 */
package defpackage

object IntegerArrayLookup : ArrayGetterFunction() {
    private const val FUNCTION_NAME = "getIntegerFromArray"

    override val name = FUNCTION_NAME
}
