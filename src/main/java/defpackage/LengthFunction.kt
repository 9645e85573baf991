/*
 * Expression function named len that declares one string argument, returns an integer and is
 * marked pure.
 */
package defpackage

object LengthFunction : FunctionBase() {
    const val NAME = "len"

    override fun getName() = NAME
    override fun getDeclaredArgs() = ARG_TYPES
    override fun getReturnType() = RETURN_TYPE

    override val isPure = PURE

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {

        // single() throws unless exactly one argument arrives, and the cast relies on the declared
        // STRING type.
        val value = args.single() as String

        // UTF-16 unit count widened to Long to match INTEGER; "abc" gives 3.
        return value.length.toLong()
    }

    private val ARG_TYPES = listOf(
        ArgumentDefinition(ValueType.STRING, false)
    )

    private val RETURN_TYPE = ValueType.INTEGER

    private const val PURE = true
}
