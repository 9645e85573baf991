/*
 * Pairs a date value and a time value, forwards each interface's members to one part, and converts
 * both parts to and from Target2 together.
 */
package defpackage

/**
 * A combination of [date] and [time].
 */
class DateTimeValue(
    val date: DateValue = DateValue(),
    val time: TimeValue = TimeValue(),
) : DateTimeLike, DateFieldValue by date, PlayerSettings by time, Copyable<DateTimeValue> {
    /**
     * Copies the date and time parts separately rather than reusing the same part instances.
     */
    override fun copy(): DateTimeValue = DateTimeValue(
        date = date.copy(),
        time = time.copy(),
    )

    fun setFrom(dateTime: Target2) {
        date.setFrom(dateTime.date)
        time.setFrom(dateTime.time)
    }

    fun toDateTime(): Target2 = Target2(date.toLocalDate(), time.toLocalTime())

}
