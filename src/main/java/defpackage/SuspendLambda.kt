/*
 * Base class for suspend lambdas that pairs a continuation with a function arity; toString renders
 * it as a lambda when there is no completion and as a continuation otherwise.
 */
package defpackage

@SinceKotlin("1.3")
@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
abstract class SuspendLambda(
    public override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?>, SuspendMarker {
    override fun toString(): String =
        if (completion == null)
            ClassReferences.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
