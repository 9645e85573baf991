/*
 * Evaluation error naming the missing function and its formatted arguments.
 */
package defpackage

internal class MissingFunctionException(
    name: String,
    args: List<Any>
) : EvaluationException(
    "Function '$name(${args.formatArguments()})' is missing."
)
