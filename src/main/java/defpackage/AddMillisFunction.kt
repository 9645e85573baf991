package defpackage

/**
 * Evaluates to a date-time equal to the passed value plus the specified number of milliseconds.
 */
internal object AddMillisFunction : FunctionBase() {
    override val name: String = "addMillis"

    override val declaredArgs: List<ArgumentDefinition> = listOf(
        ArgumentDefinition(ValueType.DATETIME),
        ArgumentDefinition(ValueType.INTEGER)
    )

    override val resultType: ValueType = ValueType.DATETIME

    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any?>
    ): Any {
        val dateTime = args[0] as DateTime
        // INTEGER arguments arrive as Long; a negative count moves the time back.
        val millis = args[1] as Long
        // Keeps the input time zone. Example: 1000 ms plus 500 gives 1500 ms in the same zone.
        return DateTime(dateTime.millis + millis, dateTime.timeZone)
    }
}
