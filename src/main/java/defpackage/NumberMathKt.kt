/*
 * Sign and rounding helpers that reject NaN with IllegalArgumentException. Only the Double-to-Int
 * variant clamps to the Int range before rounding.
 */
package defpackage

internal fun sign(value: Int): Int = java.lang.Integer.signum(value)

internal fun sign(value: Long): Int = java.lang.Long.signum(value)

internal fun roundDoubleToIntOrThrow(value: Double): Int {
    if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Clamping first keeps a value like 1e12 at Int.MAX_VALUE instead of letting toInt() wrap the
    // rounded Long.
    return if (value > Int.MAX_VALUE) Int.MAX_VALUE
    else if (value < Int.MIN_VALUE) Int.MIN_VALUE
    else Math.round(value).toInt()
}

internal fun roundFloatToInt(value: Float): Int {
    if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(value)
}

internal fun roundDoubleToLong(value: Double): Long {
    if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(value)
}

/**
 * Goes through the Double overload, so the NaN check and Long result are shared.
 */
internal fun roundFloatToLong(value: Float): Long = roundDoubleToLong(value.toDouble())
