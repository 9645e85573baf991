/*
 * Names an expression function getArrayFromDict; all other behavior comes from ExpressionFunction.
 */
package defpackage

object ArrayFromDictMethod : ExpressionFunction() {
    override fun functionName(): String = "getArrayFromDict"
}
