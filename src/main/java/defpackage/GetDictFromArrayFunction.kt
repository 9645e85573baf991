/*
 * Supplies only the function's name; all other behaviour is inherited from ArrayGetterFunction.
 */
package defpackage

/**
 * Represents the `getDictFromArray` function.
 */
public object GetDictFromArrayFunction : ArrayGetterFunction() {

    override fun name(): String =
        FUNCTION_NAME

    private const val FUNCTION_NAME = "getDictFromArray"
}
