/*
 * Named number function object, getNumber, marked pure.
 */
package defpackage

object GetNumberFunction : NumberFunction() {
    private const val FUNCTION_NAME: String = "getNumber"

    override val name: String = FUNCTION_NAME

    override val isPure: Boolean = true
}
