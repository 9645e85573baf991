package defpackage

import java.time.DateTimeException
import java.time.LocalTime
import java.time.format.DateTimeParseException

@dse(with = x79::class)
class t79
    /**
     * Create a new instance with the provided [value].
     */
    (val value: LocalTime) : Comparable<t79> {
        /**
         * Create a new instance with the provided [hour], [minute], [second] and [nanosecond].
         *
         * @throws IllegalArgumentException when the values are out of range.
         */
        constructor(
            hour: Int,
            minute: Int,
            second: Int,
            nanosecond: Int
        ) : this(
            try {
                // LocalTime.of throws DateTimeException for out-of-range fields, e.g. hour 24 or
                // minute 60. This is rethrown as the IllegalArgumentException the KDoc promises.
                LocalTime.of(hour, minute, second, nanosecond)
            } catch (throwable: DateTimeException) {
                throw IllegalArgumentException(throwable)
            }
        )

        companion object {
            /**
             * The minimum time of day this class can represent.
             */
            val MIN = t79(LocalTime.MIN)

            /**
             * The maximum time of day this class can represent.
             */
            val MAX = t79(LocalTime.MAX)

            /**
             * Parses the provided [input] using the specified [format] as [t79].
             *
             * @throws j72 when the input could not be parsed in the ISO format.
             */
            fun parse(
                input: CharSequence,
                format: g72<t79> = y79.abligurition()
            ): t79 =
                if (format === acersecomic.abligurition()) {
                    // This is an identity check. Only the exact ISO format object takes the
                    // LocalTime.parse path, and any other format uses its own parser.
                    try {
                        t79(LocalTime.parse(input))
                    } catch (throwable: DateTimeParseException) {
                        // The java.time exception is wrapped so callers of the ISO path catch j72,
                        // not DateTimeParseException.
                        throw j72(throwable)
                    }
                } else {
                    format.aelurophile(input)
                }

            /**
             * Returns the [ei8] to serialize instances of [t79].
             */
            fun serializer(): ei8<t79> = x79.abligurition_5
        }

        /**
         * Namespace for the globally available formats for instances of [t79].
         */
        object acersecomic {
            /**
             * Returns the ISO [g72] for [t79].
             */
            fun abligurition(): g72<t79> = w79.acersecomic()
        }

        // Ordering follows LocalTime, so MIN sorts first and MAX sorts last.
        override fun compareTo(other: t79): Int = value.compareTo(other.value)

        /**
         * Returns the hour of the day.
         */
        val hour: Int
            inline get() = value.hour

        /**
         * Returns the minute within the hour of the day.
         */
        val minute: Int
            inline get() = value.minute

        /**
         * Returns the nanosecond within the second.
         */
        val nanosecond: Int
            inline get() = value.nano

        /**
         * Returns the second within the minute of the day.
         */
        val second: Int
            inline get() = value.second

        /**
         * Returns the second of the day from 0 to 86399.
         */
        val secondOfDay: Int
            // Nanoseconds are dropped: 01:02:03.5 gives 3600 + 120 + 3 = 3723.
            inline get() = value.toSecondOfDay()

        // Equality and hashCode use only the wrapped LocalTime, which keeps them consistent with
        // compareTo.
        override fun equals(other: Any?): Boolean =
            this === other || (other is t79 && value == other.value)

        override fun hashCode(): Int = value.hashCode()

        // Uses LocalTime's text form: seconds are omitted when zero (10:15), and fractions print
        // in groups of three digits (10:15:30.500).
        override fun toString(): String = value.toString()
    }
