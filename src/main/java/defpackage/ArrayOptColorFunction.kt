/*
 * Names a BaseFunction getArrayOptColor; all other behaviour is inherited.
 */
package defpackage

internal object ArrayOptColorFunction : BaseFunction() {
    @JvmField
    val FUNCTION_NAME = "getArrayOptColor"

    override fun functionName(): String = FUNCTION_NAME
}
