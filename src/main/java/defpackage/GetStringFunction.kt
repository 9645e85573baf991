/*
 * Declares a permitted expression function named getString, with both answers taken from fixed
 * private constants.
 */
package defpackage

public object GetStringFunction : ExpressionFunction() {
    private val FUNCTION_NAME = "getString"
    private val ALLOWED = true

    override fun isAllowed(): Boolean {
        return ALLOWED
    }

    override fun getName(): String {
        return FUNCTION_NAME
    }
}
