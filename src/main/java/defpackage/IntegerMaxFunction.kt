/*
 * Implements a pure expression function named max that returns the largest of its integer
 * arguments.
 */
package defpackage

import kotlin.math.max

object IntegerMaxFunction : FunctionBase() {
    private const val NAME = "max"
    private val ARGS = listOf(ArgumentDefinition(ValueType.INTEGER, true))
    private val RESULT_TYPE = ValueType.INTEGER
    override val isPure = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // Rejects an empty argument list, for which the fold below would otherwise yield
        // Long.MIN_VALUE.
        if (args.isEmpty()) {
            FunctionErrors.throwError(name, args, "Function requires non empty argument list.")
        }
        // Starts from Long.MIN_VALUE so that any argument wins. For example, [3, -7, 5] gives 5.
        // Each argument is cast to Long, so a value of any other type throws.
        return args.fold(Long.MIN_VALUE) { acc, i ->
            max(acc, i as Long)
        }
    }

    override val declaredArgs: List<ArgumentDefinition>
        get() = ARGS

    override val name: String
        get() = NAME

    override val resultType: ValueType
        get() = RESULT_TYPE
}
