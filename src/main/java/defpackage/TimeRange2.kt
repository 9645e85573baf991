/*
 * Represents a range of longs as one of three subclasses: Bounded, with both a start and an end;
 * From, with only a start; and Until, with only an end. Each compares by value, so ranges of
 * different subclasses are never equal. Each prints a compact form with a dash marking the missing
 * side.
 */
package defpackage

/**
 * A range of long values, either bounded on both sides or open on one side.
 */
sealed class TimeRange2 {

    class Bounded(var start: Long, var end: Long) : TimeRange2() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Bounded) return false

            if (start != other.start) return false
            if (end != other.end) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines both bounds with the usual 31 multiplier, so ranges that are equal under
            // equals also hash alike.
            var result = start.hashCode()
            result = 31 * result + end.hashCode()
            return result
        }

        override fun toString(): String {
            // Bounded(3, 7) prints as 3-7, and a negative end gives a double dash, so Bounded(3,
            // -7) prints as 3--7.
            return "$start-$end"
        }
    }

    class From(var start: Long) : TimeRange2() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is From) return false

            if (start != other.start) return false

            return true
        }

        override fun hashCode(): Int {
            return start.hashCode()
        }

        /**
         * From(5) prints as "5-".
         */
        override fun toString(): String {
            return "$start-"
        }
    }

    class Until(var end: Long) : TimeRange2() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Until) return false

            if (end != other.end) return false

            return true
        }

        override fun hashCode(): Int {
            return end.hashCode()
        }

        /**
         * Until(5) prints as "-5".
         */
        override fun toString(): String {
            return "-$end"
        }
    }
}
