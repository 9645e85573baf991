/*
 * Function object named getOptIntegerFromDict; all other behavior comes from FunctionBase.
 */
package defpackage

internal object GetOptIntegerFromDictFunction : FunctionBase() {
    override val name: String
        get() = "getOptIntegerFromDict"
}
