/*
 * Defines the pure getDayOfWeek expression function, which maps one datetime argument to a weekday
 * number from 1 for Monday to 7 for Sunday.
 */
package defpackage

import java.util.Calendar

internal object DayOfWeekFunction : FunctionBase() {
    override val name = "getDayOfWeek"

    override val declaredArgs = listOf(
        ArgumentDefinition(ValueType.DATETIME)
    )

    override val returnType = ValueType.INTEGER

    override val isPure = true

    /**
     * Example: a Saturday gives Calendar value 7, which shifts to 6; a Sunday gives 1, which
     * shifts to 0 and is returned as 7L.
     */
    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any?>): Any {
        val calendar = (args[0] as DateTime).toCalendar()
        // Calendar counts Sunday as 1; shift so Sunday is 0 and Monday is 1
        val jsDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
        // Sunday (0) becomes 7
        return if (jsDayOfWeek == 0) 7L else jsDayOfWeek.toLong()
    }

}
