/*
 * Formats the day of month, with padding setting the width: zero pads to two digits, space pads to
 * width two, and otherwise one digit is enough.
 */
package defpackage

internal class DayOfMonthDirective(val padding: Padding) :
    FormatDirective<DateFieldValue>(
        LocalDateFields.dayOfMonth.accessor,
        minDigits = if (padding == Padding.ZERO) 2 else 1,
        spacePadding = if (padding == Padding.SPACE) 2 else null)
{
    override fun builderCode()  = when(padding) {
        Padding.ZERO -> "dayOfMonth()"
        else -> "dayOfMonth(" + padding.toCode() + ")"
    }

    /**
     * Equality and hash depend only on padding.
     */
    override fun equals(other: Any?): Boolean {
        return other is DayOfMonthDirective && this.padding == other.padding
    }

    override fun hashCode(): Int {
        return padding.hashCode()
    }
}
