/*
 * Holds an amount in one time unit and computes the period between two resolve contexts. The
 * caller picks the largest and smallest units allowed. findPeriod searches those units, and
 * roundPeriod optionally adjusts the result.
 */
package defpackage

class Period(val value: Value, val unit: Granularity) {
    enum class Granularity {
        YEAR,
        MONTH,
        WEEK,
        DAY,
        HOUR,
        MINUTE,
        SECOND
    }

    sealed class Value(open val number: Number) {
        class LongValue(val value: Long) : Value(value) {
            override val number: Long get() = value
        }
        class FloatValue(val value: Float) : Value(value) {
            override val number: Float get() = value
        }
    }

    companion object {
        enum class Rounding {
            NONE, HALF, DEFAULT
        }

        fun between(start: ResolveContext, end: ResolveContext, minimumUnit: Granularity = Granularity.entries.last(), maximumUnit: Granularity = Granularity.entries.first(), rounding: Rounding = Rounding.NONE): Period {
            val allGranularities = Granularity.entries.toList()
            // Units run from maximumUnit down to minimumUnit inclusive; e.g. DAY and MINUTE give
            // DAY, HOUR and MINUTE. If maximumUnit comes after minimumUnit, subList throws
            // IllegalArgumentException.
            val units = allGranularities.subList(allGranularities.indexOf(maximumUnit), allGranularities.indexOf(minimumUnit) + 1)

            // With no match the result is zero in the smallest allowed unit.
            var period = findPeriod(units, start, end)
                ?: Period(Value.LongValue(0), units.last())

            period = when (rounding) {
                Rounding.NONE -> period
                // HALF and DEFAULT share one rounding path and differ only in whether a half
                // rounds up.
                Rounding.HALF, Rounding.DEFAULT -> roundPeriod(period, start, end, units,
                    roundUpAtHalf = rounding == Rounding.HALF)
            }

            return period
        }
    }
}
