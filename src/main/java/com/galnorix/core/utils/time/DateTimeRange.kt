/*
 * Describes the gap between two instants as one count in one calendar unit, choosing the largest
 * allowed unit with at least one whole step and, if asked, rounding in the remainder.
 */
package com.galnorix.core.utils.time

import kotlinx.datetime.Instant

class DateTimeRange(
    val value: UnitValue,
    val unit: Unit,
) {
    sealed class UnitValue(open val value: Number){
        class Exact(override val value: Long): UnitValue(value)
        class Rounded(override val value: Float): UnitValue(value)
    }

    enum class Unit {
        YEAR,
        MONTH,
        WEEK,
        DAY,
        HOUR,
        MINUTE,
        SECOND
    }

    companion object{
        enum class Rounding {
            NONE,
            HALF,
            DEFAULT
        }
        fun periodBetween(
            start: Instant,
            end: Instant,
            minimumUnit: Unit = Unit.entries.last(),
            maximumUnit: Unit = Unit.entries.first(),
            rounding: Rounding = Rounding.NONE,
        ): DateTimeRange {
            // Unit entries run from YEAR down to SECOND, so this keeps maximumUnit through
            // minimumUnit; if maximumUnit is smaller than minimumUnit, subList throws.
            val units = Unit.entries.toList().subList(
                Unit.entries.indexOf(maximumUnit),
                Unit.entries.indexOf(minimumUnit) + 1
            )

            var result = units.firstNonEmptyRange(start, end)

            // A span shorter than one minimumUnit, or an end before the start, comes out as zero
            // of that unit.
            if (result == null) result = DateTimeRange(UnitValue.Exact(0), units.last())

            when (rounding) {
                Rounding.NONE -> {}

                Rounding.HALF, Rounding.DEFAULT -> {
                    val withHalf = rounding == Rounding.HALF
                    result = refineRange(result, start, end, units, withHalf)
                }
            }

            return result
        }
    }
}
