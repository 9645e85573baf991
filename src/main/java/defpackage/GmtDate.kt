/*
 * Builds GMT Timestamp values with the root locale, either from explicit date fields or from epoch
 * milliseconds, and both paths share one conversion from Calendar to Timestamp.
 */
package defpackage

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val gmtTimeZone: TimeZone = TimeZone.getTimeZone("GMT")

fun gmtDateOf(seconds: Int, minutes: Int, hours: Int, dayOfMonth: Int, month: Month, year: Int): Timestamp {
    val calendar = Calendar.getInstance(gmtTimeZone, Locale.ROOT)
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month.ordinal)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hours)
    calendar.set(Calendar.MINUTE, minutes)
    calendar.set(Calendar.SECOND, seconds)
    // The calendar starts at the current time, so without this the milliseconds of the call moment
    // would leak into the result.
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.toGmtDate(null)
}

/**
 * With a null timestamp the calendar keeps its current time, so the result describes now.
 */
fun gmtDate(
    timestamp: Long? = null,
): Timestamp {
    val calendar = Calendar.getInstance(gmtTimeZone, Locale.ROOT)
    return calendar.toGmtDate(timestamp)
}

fun nowMillis(): Long {
    return System.currentTimeMillis()
}

fun Calendar.toGmtDate(
    timestamp: Long?,
): Timestamp {
    if (timestamp != null) {
        timeInMillis = timestamp
    }
    // Offset of the calendar's zone, daylight saving included
    val timezoneOffset = get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)
    val seconds = get(Calendar.SECOND)
    val minutes = get(Calendar.MINUTE)
    val hours = get(Calendar.HOUR_OF_DAY)
    // Calendar counts the days of the week from Sunday = 1; shift so that Monday is 0
    val dayOfWeek = WeekDay.from((get(Calendar.DAY_OF_WEEK) + 5) % 7)
    val dayOfMonth = get(Calendar.DAY_OF_MONTH)
    val dayOfYear = get(Calendar.DAY_OF_YEAR)
    val month = Month.from(get(Calendar.MONTH))
    val year = get(Calendar.YEAR)
    // The last field adds the zone offset to the epoch millis. It adds 0 for GMT calendars and
    // 7200000 for a zone at UTC+2 without daylight saving.
    return Timestamp(seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year, timeInMillis + timezoneOffset)
}
