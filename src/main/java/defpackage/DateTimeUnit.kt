/*
 * Models calendar and clock units as a sealed hierarchy. TimeBased counts nanoseconds, DayBased
 * counts days and MonthBased counts months, with the last two grouped under DateBased. The
 * companion builds each named unit by multiplying a smaller one, so every derived unit passes
 * through times and the constructor's positivity check. Each subclass compares by its single
 * count, and toString picks the largest named unit that divides that count evenly, so equal units
 * print alike.
 */
package defpackage

import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Serializable(DateTimeUnitSerializer::class)
public sealed class DateTimeUnit {

    public companion object {
        /**
         * NANOSECOND is the base of the time chain, so HOUR works out to 1 * 1000 * 1000 * 1000 *
         * 60 * 60 = 3_600_000_000_000 ns, the value TimeBased's init tests first.
         */
        public val NANOSECOND: TimeBased = TimeBased(1)
        public val MICROSECOND: TimeBased = NANOSECOND * 1000
        public val MILLISECOND: TimeBased = MICROSECOND * 1000
        public val SECOND: TimeBased = MILLISECOND * 1000
        public val MINUTE: TimeBased = SECOND * 60
        public val HOUR: TimeBased = MINUTE * 60

        public val DAY: DayBased = DayBased(1)
        public val WEEK: DayBased = DAY * 7
        /**
         * MONTH is the base of the month chain: YEAR holds 12 months and CENTURY 12 * 100 = 1200,
         * the divisors MonthBased.toString checks.
         */
        public val MONTH: MonthBased = MonthBased(1)
        public val QUARTER: MonthBased = MONTH * 3
        public val YEAR: MonthBased = MONTH * 12
        public val CENTURY: MonthBased = YEAR * 100
    }

    @Serializable(DateBasedDateTimeUnitSerializer::class)
    public sealed class DateBased : DateTimeUnit() {}

    /**
     * Puts the count and a hyphen before the unit name unless the count is exactly 1, e.g. (3,
     * "DAY") gives "3-DAY" and (1, "DAY") gives "DAY"; the Int overload below does the same for
     * date-based counts.
     */
    internal fun formatUnit(value: Long, unit: String): String {
        return if (value != 1L) "$value-$unit" else unit
    }

    internal fun formatUnit(value: Int, unit: String): String {
        return if (value != 1) "$value-$unit" else unit
    }

    @Serializable(DayBasedDateTimeUnitSerializer::class)
    public class DayBased(public val days: Int) : DateBased() {

        init {
            // A zero or negative count throws IllegalArgumentException, so every DayBased holds at
            // least one day.
            require(days > 0) { "Unit duration must be positive, but was $days days." }
        }

        operator fun times(scalar: Int): DayBased = DayBased(safeMultiply(days, scalar))

        override fun equals(other: Any?): Boolean {
            return this === other || other is DayBased && days == other.days
        }

        /**
         * The xor constant differs from MonthBased's 0x20000, so a DayBased and a MonthBased with
         * the same count hash differently.
         */
        override fun hashCode(): Int = days xor 0x10000

        /**
         * A multiple of 7 prints in weeks, so 14 days gives "2-WEEK" and 7 gives "WEEK"; any other
         * count prints in days.
         */
        override fun toString(): String = when {
            days % 7 == 0 -> formatUnit(days / 7, unit = "WEEK")
            else -> formatUnit(days, unit = "DAY")
        }
    }

    @Serializable(with = MonthBasedDateTimeUnitSerializer::class)
    public class MonthBased(public val months: Int) : DateBased() {

        init {
            require(months > 0) { "Unit duration must be positive, but was $months months." }
        }

        operator fun times(scalar: Int): MonthBased = MonthBased(safeMultiply(months, scalar))

        override fun equals(other: Any?): Boolean {
            return this === other || other is MonthBased && months == other.months
        }

        override fun hashCode(): Int = months xor 0x20000

        /**
         * Checks run from largest to smallest, so 24 months print as "2-YEAR" rather than
         * "8-QUARTER", 6 as "2-QUARTER" and 5 as "5-MONTH".
         */
        override fun toString(): String = when {
            months % 1200 == 0 -> formatUnit(months / 1200, unit = "CENTURY")
            months % 12 == 0 -> formatUnit(months / 12, unit = "YEAR")
            months % 3 == 0 -> formatUnit(months / 3, unit = "QUARTER")
            else -> formatUnit(months, "MONTH")
        }
    }

    @Serializable(TimeBasedDateTimeUnitSerializer::class)
    public class TimeBased(public val nanoseconds: Long) : DateTimeUnit() {

        private val unitName: String
        private val count: Long

        init {
            require(nanoseconds > 0) { "Unit duration must be positive, but was $nanoseconds ns." }
            when {
                nanoseconds % 3_600_000_000_000 == 0L -> {
                    unitName = "HOUR"
                    count = nanoseconds / 3_600_000_000_000
                }

                nanoseconds % 60_000_000_000 == 0L -> {
                    unitName = "MINUTE"
                    count = nanoseconds / 60_000_000_000
                }

                nanoseconds % 1_000_000_000 == 0L -> {
                    unitName = "SECOND"
                    count = nanoseconds / 1_000_000_000
                }

                nanoseconds % 1_000_000 == 0L -> {
                    unitName = "MILLISECOND"
                    count = nanoseconds / 1_000_000
                }

                nanoseconds % 1_000 == 0L -> {
                    unitName = "MICROSECOND"
                    count = nanoseconds / 1_000
                }

                else -> {
                    unitName = "NANOSECOND"
                    count = nanoseconds
                }
            }
        }

        /**
         * Converted from the stored nanoseconds on every read.
         */
        val duration: Duration
            get() = nanoseconds.toDuration(DurationUnit.NANOSECONDS)

        /**
         * The scalar is widened to Long to match nanoseconds before safeMultiply, and the result
         * goes through the same positivity check.
         */
        operator fun times(scalar: Int): TimeBased =
            TimeBased(safeMultiply(nanoseconds, scalar.toLong()))

        override fun equals(other: Any?): Boolean {
            return this === other || other is TimeBased && nanoseconds == other.nanoseconds
        }

        override fun hashCode(): Int = nanoseconds.hashCode()

        /**
         * Reuses the unit and count fixed in init, so HOUR * 2 prints "2-HOUR".
         */
        override fun toString(): String = formatUnit(count, unit = unitName)
    }
}
