/*
 * Base for suspend lambdas that records their parameter count. toString renders the lambda through
 * reflection only when there is no completion continuation.
 */
package defpackage

import kotlin.coroutines.Continuation

@SinceKotlin("1.3")
abstract class SuspendLambdaWithArity(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationBase(completion), FunctionBase<Any?>, SuspendFunction {

    override fun toString(): String =
        if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
}
