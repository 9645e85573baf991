/*
 * Mutable holder of UTC offset parts, each nullable so a partly filled offset can be kept. setFrom
 * splits a UtcOffset into a sign and absolute parts, and toOffset rebuilds one by applying the
 * sign to each part.
 */
package defpackage

import kotlin.math.abs

class IncompleteUtcOffset(
    override var isNegative: Boolean? = null,
    override var totalHoursAbs: Int? = null,
    override var minutesOfHour: Int? = null,
    override var secondsOfMinute: Int? = null,
) : UtcOffsetFieldContainer, Copyable<IncompleteUtcOffset> {
    override fun copy(): IncompleteUtcOffset =
        IncompleteUtcOffset(isNegative, totalHoursAbs, minutesOfHour, secondsOfMinute)

    fun setFrom(offset: UtcOffset) {
        isNegative = offset.totalSeconds < 0
        // Splitting the absolute value keeps every part non-negative. For example, -5430 seconds
        // gives negative, 1 hour, 30 minutes and 30 seconds.
        val absSeconds = abs(offset.totalSeconds)
        totalHoursAbs = absSeconds / 3600
        minutesOfHour = (absSeconds / 60) % 60
        secondsOfMinute = absSeconds % 60
    }

    fun toOffset(): UtcOffset {
        /** -1 or 1 */
        val signMult = if (isNegative == true) -1 else 1
        return UtcOffset(
            hours = totalHoursAbs?.times(signMult),
            minutes = minutesOfHour?.times(signMult),
            seconds = secondsOfMinute?.times(signMult),
        )
    }

    override fun equals(other: Any?): Boolean =
        other is IncompleteUtcOffset && isNegative == other.isNegative &&
            totalHoursAbs == other.totalHoursAbs && minutesOfHour == other.minutesOfHour &&
            secondsOfMinute == other.secondsOfMinute

    override fun hashCode(): Int =
        isNegative.hashCode() + totalHoursAbs.hashCode() + minutesOfHour.hashCode() + secondsOfMinute.hashCode()

    override fun toString(): String {
        // A missing sign prints as a space and each missing part as ??, so the string keeps a
        // fixed shape.
        val signMult = when (isNegative) {
            null -> " "
            true -> "-"
            false -> "+"
        }
        return "$signMult${totalHoursAbs ?: "??"}:${minutesOfHour ?: "??"}:${secondsOfMinute ?: "??"}"
    }
}
