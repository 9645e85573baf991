/*
 * Declares a FunctionBase whose reported name is getArrayOptString.
 */
package defpackage

internal object ArrayOptStringFunction : FunctionBase() {

    override fun name(): String = NAME

    private val NAME = "getArrayOptString"
}
