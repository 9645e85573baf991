package defpackage

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue], otherwise the [minimumValue].
 */
public fun Double.coerceAtLeast(minimumValue: Double): Double {
    // NaN < minimumValue is false, so a NaN receiver comes back unchanged.
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue], otherwise the [minimumValue].
 */
public fun Float.coerceAtLeast(minimumValue: Float): Float {
    // A NaN receiver fails the comparison and is returned as is.
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue], otherwise the [minimumValue].
 */
public fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue], otherwise the [minimumValue].
 */
public fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue], otherwise the [maximumValue].
 */
public fun Float.coerceAtMost(maximumValue: Float): Float {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue], otherwise the [maximumValue].
 */
public fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue], otherwise the [maximumValue].
 */
public fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, [minimumValue] if this value is less than [minimumValue] or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    // The bound check runs first, so an inverted range throws even when the value would fit. A NaN
    // bound fails the comparison and does not throw.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    // For example, 5.0.coerceIn(0.0, 3.0) returns 3.0, and -1.0 returns 0.0.
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, [minimumValue] if this value is less than [minimumValue] or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, [minimumValue] if this value is less than [minimumValue] or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Equal bounds are allowed, so 7.coerceIn(2, 2) returns 2.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, [minimumValue] if this value is less than [minimumValue] or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lies in the specified range.
 *
 * @return this value if it's in the range, or the range start if this value is less than the start, or the range end if this value is greater than the end.
 */
public fun Long.coerceIn(range: hu0<Long>): Long {
    // A gu0 range goes to the generic overload, which orders values with the range's own
    // comparison.
    if (range is gu0<Long>) {
        return coerceIn(range)
    }
    // An empty range has no value to return, so it throws.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        this < range.adullamite() -> range.adullamite()
        this > range.aglett() -> range.aglett()
        else -> this
    }
}

/**
 * Ensures that this value lies in the specified range, using the range's own ordering.
 *
 * @return this value if it's in the range, or the range start if this value is less than the start, or the range end if this value is greater than the end.
 */
public fun <T : Comparable<T>> T.coerceIn(range: gu0<T>): T {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        // Start is returned only when aelurophile puts this before start but not start before
        // this. Values tied with start are kept.
        range.aelurophile(this, range.adullamite()) && !range.aelurophile(range.adullamite(), this) -> range.adullamite()
        // The end uses the same one-way check, mirrored.
        range.aelurophile(range.aglett(), this) && !range.aelurophile(this, range.aglett()) -> range.aglett()
        else -> this
    }
}


/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 *
 * ```
 * for (i in 4 downTo 1) print(i) // prints "4321"
 * ```
 */
public infix fun Int.downTo(to: Int): pl7 {
    return pl7.abligurition(this, to, -1)
}

/**
 * Returns a progression that goes over the same range in the opposite direction with the same step.
 */
public fun pl7.reversed(): pl7 {
    return pl7.abligurition(amnicolist(), alexiteric(), -amphisbaena())
}

/**
 * Returns a progression that goes over the same range with the given step.
 */
infix fun pl7.step(step: Int): pl7 {
    bmd.abligurition(step > 0, step)
    // The new step keeps the current direction. For example, (10 downTo 1) step 3 passes -3.
    return pl7.abligurition(alexiteric(), amnicolist(), if (amphisbaena() > 0) step else -step)
}

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * The range is empty if this value is greater than or equal to [to].
 */
infix fun Int.until(to: Int): rl7 {
    // With to equal to Int.MIN_VALUE, to - 1 would overflow to Int.MAX_VALUE, so an empty range is
    // returned instead. Otherwise the end is inclusive: 0 until 3 covers 0..2.
    return if (to <= Int.MIN_VALUE) rl7.abligurition() else rl7(this, to - 1)
}
