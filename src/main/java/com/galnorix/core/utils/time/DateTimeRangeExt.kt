/*
 * Computes the counts behind DateTimeRange: firstNonEmptyRange tries units from largest to
 * smallest, and refineRange adds the leftover of the next smaller unit as a fraction and rounds
 * the sum.
 */
package com.galnorix.core.utils.time

import com.galnorix.core.utils.text.roundToHalf
import kotlin.math.round
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant

private fun Instant.rangeForUnit(end: Instant, unit: DateTimeRange.Unit): DateTimeRange {
    val value = unitsBetween(end, unit.getDateTimeUnit())
    return DateTimeRange(
        value = DateTimeRange.UnitValue.Exact(value),
        unit = unit
    )
}

/**
 * The sequence is lazy, so counting stops at the first unit with one or more whole steps; it
 * yields null if no unit qualifies.
 */
fun List<DateTimeRange.Unit>.firstNonEmptyRange(
    start: Instant,
    end: Instant,
): DateTimeRange? =
    asSequence()
        .map { unit -> start.rangeForUnit(end, unit) }
        .firstOrNull { it.value.value.toLong() >= 1L }

private fun DateTimeRange.Unit.getDateTimeUnit(): DateTimeUnit = when (this) {
    DateTimeRange.Unit.YEAR -> DateTimeUnit.YEAR
    DateTimeRange.Unit.MONTH -> DateTimeUnit.MONTH
    DateTimeRange.Unit.WEEK -> DateTimeUnit.WEEK
    DateTimeRange.Unit.DAY -> DateTimeUnit.DAY
    DateTimeRange.Unit.HOUR -> DateTimeUnit.HOUR
    DateTimeRange.Unit.MINUTE -> DateTimeUnit.MINUTE
    DateTimeRange.Unit.SECOND -> DateTimeUnit.SECOND
}

fun refineRange(
    range: DateTimeRange,
    start: Instant,
    end: Instant,
    units: List<DateTimeRange.Unit>,
    halfRounding: Boolean,
): DateTimeRange {
    // The smaller unit comes from all entries, not from units, so it can lie below minimumUnit;
    // SECOND has none and is returned unchanged.
    val currentIndex = DateTimeRange.Unit.entries.indexOf(range.unit)
    val smaller = DateTimeRange.Unit.entries
        .getOrNull((currentIndex + 1))
        ?: return range

    val bigStep = range.unit.getDateTimeUnit()
    val smallStep = smaller.getDateTimeUnit()
    // Reads only that one field of the period; under WEEK the days past whole weeks remain, e.g.
    // 10 days gives 3.
    val remainder = start.periodUntil(end).valueInUnit(smallStep)
        .let { if (bigStep == DateTimeUnit.WEEK) it % 7 else it }
        .toFloat()
    // Counts the small units in one big unit ending at start, such as the days in the preceding
    // month.
    val divisor = start
        .minusUnits(1, bigStep)
        .unitsBetween(start, smallStep)
        .toFloat()

    // For 1 hour 40 minutes: 1 + 40/60 is about 1.67, which half rounding makes 1.5 and plain
    // rounding makes 2.
    val roundedValue = if (halfRounding)
        (range.value.value.toLong() + (remainder / divisor).roundToHalf())
    else
        round(range.value.value.toLong() + (remainder / divisor))

    val roundedRange = DateTimeRange(
        value = DateTimeRange.UnitValue.Rounded(roundedValue),
        unit = range.unit
    )

    val uppedRange =
        units.firstNonEmptyRange(start, start.shiftUnits(roundedValue.toInt(), roundedRange.unit.getDateTimeUnit()))

    // Shifting start by the rounded count and counting again lets 11.6 months, rounded to 12, come
    // back as 1 YEAR when YEAR is allowed.
    return if (uppedRange != null && uppedRange.unit != roundedRange.unit) uppedRange else roundedRange
}

fun DateTimePeriod.valueInUnit(unit: DateTimeUnit): Int = when (unit) {
    DateTimeUnit.YEAR -> years
    DateTimeUnit.MONTH -> months
    DateTimeUnit.WEEK -> days / 7
    DateTimeUnit.DAY -> days
    DateTimeUnit.HOUR -> hours
    DateTimeUnit.MINUTE -> minutes
    DateTimeUnit.SECOND -> seconds
    DateTimeUnit.MILLISECOND -> nanoseconds
    else -> error("Unsupported unit $unit")
}
