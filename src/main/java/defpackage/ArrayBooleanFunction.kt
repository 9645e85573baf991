/*
 * Singleton BaseFunction whose only override returns the fixed name getArrayBoolean.
 */
package defpackage

object ArrayBooleanFunction : BaseFunction() {
    const val FUNCTION_NAME = "getArrayBoolean"

    override fun functionName(): String {
        return FUNCTION_NAME
    }
}
