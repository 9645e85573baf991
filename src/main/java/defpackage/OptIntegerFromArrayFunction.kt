/*
 * Names this PagedActionBase function "getOptIntegerFromArray"; functionName returns that stored
 * name.
 */
package defpackage

object OptIntegerFromArrayFunction : PagedActionBase(){
    override fun functionName(): String = FUNCTION_NAME

    private val FUNCTION_NAME = "getOptIntegerFromArray"
}
