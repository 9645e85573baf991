/*
 * Wrappers over kotlinx-datetime arithmetic on instants whose time zone defaults to the system
 * default, so calendar units such as DAY or MONTH follow that zone's calendar and offset changes.
 */
package com.galnorix.core.utils.time

import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.periodUntil
import kotlinx.datetime.plus
import kotlinx.datetime.until

fun Instant.shiftUnits(
    value: Int,
    unit: DateTimeUnit,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): Instant {
    return plus(value, unit, timeZone)
}

fun Instant.minusUnits(
    value: Int,
    unit: DateTimeUnit,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): Instant {
    return minus(value, unit, timeZone)
}

/**
 * Counts whole units only; the result is negative when other lies before this instant.
 */
fun Instant.unitsBetween(
    other: Instant,
    unit: DateTimeUnit,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): Long {
    return until(other, unit, timeZone)
}

fun Instant.periodUntil(
    other: Instant,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): DateTimePeriod {
    return periodUntil(other, timeZone)
}
