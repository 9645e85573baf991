/*
 * Expression function named formatDateAsUTCWithLocale that turns a date-time into UTC text. It
 * takes exactly three arguments in order: the date-time, a SimpleDateFormat pattern and a locale
 * language tag. evaluate converts the date-time to a Date, builds the formatter from the pattern
 * and locale, forces UTC, and returns the formatted string.
 */
package defpackage

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object FormatDateAsUtc : FunctionBase() {

    private val returnType = ValueType.STRING

    private val arguments: List<ArgumentDefinition> = listOf(
        ArgumentDefinition(ValueType.DATETIME),
        ArgumentDefinition(ValueType.STRING),
        ArgumentDefinition(ValueType.STRING),
    )

    private val variadic = false

    override fun getFunctionName(): String {
        return FUNCTION_NAME
    }

    override fun getResultType(): ValueType {
        return returnType
    }

    override fun getArgumentDefinitions(): List<ArgumentDefinition> {
        return arguments
    }

    override fun isVariadic(): Boolean {
        return variadic
    }

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        val argvDate = args[0] as DateTime
        val format = args[1] as String
        val argvLocale = args[2] as String

        // A malformed pattern or locale tag makes the formatter construction below throw rather
        // than fall back.
        val date = DateTimeConverter.toDate(argvDate)
        // Format in UTC with the given pattern and locale.
        val dateFormat: DateFormat = SimpleDateFormat(
            format,
            Locale.Builder().setLanguageTag(argvLocale).build()
        )
        // Without this the formatter uses the JVM default zone, so the same instant would format
        // differently per device.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        (dateFormat.format(date) as String).let { return it }
    }

    private const val FUNCTION_NAME = "formatDateAsUTCWithLocale"
}
