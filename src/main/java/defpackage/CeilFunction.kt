package defpackage

import kotlin.math.ceil

internal object CeilFunction : FunctionBase() {

    /**
     * The name of the `ceil` function.
     */
    override val name: String
        get() = NAME

    /**
     * The arguments of the `ceil` function.
     */
    override val arguments: List<ArgumentDefinition>
        get() = ARGUMENTS

    /**
     * The return type of the `ceil` function.
     */
    override val returnType: ValueType
        get() = RETURN_TYPE

    /**
     * Not variadic: only one argument definition is listed.
     */
    override val isVariadic: Boolean
        get() = HAS_VAR_ARGS

    /**
     * Returns the smallest integer value greater than or equal to the first argument.
     */
    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        arguments: List<Any>,
    ): Any {
        // Expects at least one argument, already a Double. An empty list throws
        // NoSuchElementException, and any other type throws ClassCastException.
        val number = arguments.first() as Double

        // Rounds toward positive infinity: 2.1 gives 3.0, and -1.5 gives -1.0.
        return ceil(number)
    }

    private val NAME = "ceil"

    private val ARGUMENTS = listOf(ArgumentDefinition(ValueType.NUMBER))

    private val RETURN_TYPE = ValueType.NUMBER

    private val HAS_VAR_ARGS = false
}
