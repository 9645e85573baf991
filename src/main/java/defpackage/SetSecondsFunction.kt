/*
 * Implements the pure setSeconds expression function, which takes a datetime and an integer and
 * returns a datetime. It rejects seconds outside 0 to 59 and keeps the input time zone.
 */
package defpackage

import java.util.Calendar

public object SetSecondsFunction : FunctionBase() {
  public override val name: String = "setSeconds"

  public override val declaredArgs: kotlin.collections.List<ArgumentDefinition> = listOf(ArgumentDefinition(ValueType.DATETIME), ArgumentDefinition(ValueType.INTEGER))

  public override val returnType: ValueType = ValueType.DATETIME

  public override val isPure: Boolean = true

  public override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: kotlin.collections.List<Any>): Any {
    val dateTime = (args[0] as DateTime)
    val seconds = (args[1] as Long)
    if (((seconds > 59L) || (seconds < 0L))) throwError(name, args, "Expecting seconds in [0..59], instead got $seconds.")

    val calendar = toCalendar(dateTime)
    // Only the seconds field changes, so 10:15:42 with 5 becomes 10:15:05.
    calendar.set(Calendar.SECOND, seconds.toInt())
    return DateTime(calendar.timeInMillis, dateTime.timeZone)
  }
}
