/*
 * Lazily builds a single shared date-time format that reads a date, then 't' or 'T', then a time,
 * on first use.
 */
@file:JvmName("ParserHolder")

package defpackage

private val formatter by lazy {
    DateTimeFormatWrapper.build {
        date(isoDateFormat)

        alternativeParsing({ char('t') }) { char('T') }

        time(isoTimeFormat)
    }
}

val defaultValue: DateTimeValue = DateTimeValue()

fun dateTimeFormatter(): DateTimeFormatWrapper {
    return formatter
}
