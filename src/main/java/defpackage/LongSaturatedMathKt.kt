package defpackage

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Shifts to the saturated result only check that the signs agree; a finite duration leaves the
 * saturated value unchanged.
 */
internal fun sumInfinities(value: Long, duration: Duration, durationInUnit: Long): Long {
    // A negative xor means the two operands have opposite signs.
    if (duration.isInfinite() && value xor durationInUnit < 0) {
        throw IllegalArgumentException("Summing infinities of different signs")
    }
    return value
}

internal fun infiniteOf(value: Long): Duration {
    return if (value < 0) Duration.NEGATIVE_INFINITE else Duration.INFINITE
}

internal fun saturatedAdd(value: Long, unit: DurationUnit, duration: Duration): Long {
    val durationIn = duration.toLong(unit)
    // True only for Long.MAX_VALUE and Long.MIN_VALUE: MIN_VALUE - 1 wraps to MAX_VALUE, and
    // MAX_VALUE - 1 or 1 gives MAX_VALUE.
    if ((value - 1 or 1) == Long.MAX_VALUE) {
        // value is already saturated, only the signs of the infinities matter
        return sumInfinities(value, duration, durationIn)
    }
    if ((durationIn - 1 or 1) == Long.MAX_VALUE) {
        // the duration does not fit into the unit, so it is added in two halves
        return saturatedAddSplit(value, unit, duration)
    }
    val result = value + durationIn
    // Overflow happened only if the result's sign differs from both operands, e.g. MAX_VALUE - 1 +
    // 5 wraps negative.
    if ((value xor result and (durationIn xor result)) < 0) {
        return if (value < 0) Long.MIN_VALUE else Long.MAX_VALUE
    }
    return result
}

internal fun saturatedAddSplit(value: Long, unit: DurationUnit, duration: Duration): Long {
    // Each half converts without saturating when the whole does not, so two finite additions
    // replace one impossible one.
    val d2 = duration / 2
    val d2InUnit = d2.toLong(unit)
    if ((d2InUnit - 1 or 1) == Long.MAX_VALUE) {
        // even half of the duration is saturated in this unit
        return d2InUnit
    }
    // The inner addition may already saturate; the outer call then only checks signs.
    return saturatedAdd(saturatedAdd(value, unit, d2), unit, duration - d2)
}

internal fun saturatedMinus(valueNs: Long, origin: Long, unit: DurationUnit): Duration {
    if ((origin - 1 or 1) == Long.MAX_VALUE) {
        // an infinite origin gives an infinite difference of the opposite sign
        return -infiniteOf(origin)
    } else {
        return saturatedSubtract(valueNs, origin, unit)
    }
}

internal fun saturatedSubtract(value1: Long, value2: Long, unit: DurationUnit): Duration {
    val result = value1 - value2
    // Negative only when the operands had opposite signs and the result took the sign of value2.
    if ((result xor value1 and (result xor value2).inv()) < 0) {
        // The subtraction overflowed. For units finer than milliseconds the difference
        // is split into whole milliseconds and a remainder in the given unit.
        if (unit >= DurationUnit.MILLISECONDS) {
            // The wrapped result has the opposite sign of the true difference, so negating its
            // infinity gives the right direction.
            return -infiniteOf(result)
        }
        val base = 1L
        val unitsInMillisecond = convertUnit(base, DurationUnit.MILLISECONDS, unit)
        // For nanoseconds unitsInMillisecond is 1_000_000, so each whole-millisecond quotient and
        // remainder fits in a Long.
        val floorMillis = value1 / unitsInMillisecond - value2 / unitsInMillisecond
        val residuallyUnsafeUnits = (value1 % unitsInMillisecond) - (value2 % unitsInMillisecond)
        return floorMillis.toDuration(DurationUnit.MILLISECONDS) + residuallyUnsafeUnits.toDuration(unit)
    } else {
        return result.toDuration(unit)
    }
}

internal fun saturatedOriginDiff(
    origin1: Long,
    origin2: Long,
    unit: DurationUnit,
): Duration {
    if ((origin2 - 1 or 1) == Long.MAX_VALUE) {
        // equal infinite origins have no difference
        if (origin1 == origin2) {
            return Duration.ZERO
        } else {
            return -infiniteOf(origin2)
        }
    }
    if ((origin1 - 1 or 1) == Long.MAX_VALUE) {
        // Only origin1 is infinite here, so the difference takes its sign.
        return infiniteOf(origin1)
    }
    return saturatedSubtract(origin1, origin2, unit)
}
