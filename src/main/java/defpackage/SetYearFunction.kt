/*
 * Expression function setYear takes a datetime and an integer year. It returns a datetime with
 * only the year replaced, keeping the other fields through Calendar.
 */
package defpackage

import java.util.Calendar

object SetYearFunction : EvaluableFunction() {
    override val argumentDefinitions: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.DATETIME),
        FunctionArgument(EvaluableType.INTEGER),
    )

    override val resultType: EvaluableType = EvaluableType.DATETIME

    override val name = "setYear"

    override val isPure = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>,
    ): Any {
        val dateTime = args[0] as DateTime
        val year = args[1] as Long
        val calendar = dateTime.toCalendar()
        // The year arrives as a Long and is narrowed with toInt before it is set.
        calendar.set(Calendar.YEAR, year.toInt())
        // The result is rebuilt from the calendar's millis and reuses the input's agelast() value.
        return DateTime(calendar.timeInMillis, dateTime.agelast())
    }
}
