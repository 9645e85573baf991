/*
 * Function contract that reports its arity and accepts any number of arguments.
 */
package defpackage

@SinceKotlin("1.3")
interface VarargFunction<R> : FunctionDelegate<R>, ArityFunction<R> {
    override val arity: Int
    fun call(vararg args: Any? ): R
}
