/*
 * Seeded random-generator helpers: creation from a 64-bit seed, checks for empty half-open ranges,
 * and bit arithmetic.
 */
package defpackage

/**
 * 
 * Returns a random-number generator seeded with [seed].
 * 
 */
fun createRandom(seed: Long): SeededRandom {
    // The low 32 bits and the high 32 bits of the seed become the two Int seeds.
    return SeededRandomImpl(seed.toInt(), (seed shr 32).toInt());
}
internal fun rangeErrorMessage(
    from: Any,
    until: Any,
): String = "Random range is empty: [$from, $until)."

internal fun checkRangeNonEmpty(
    from: Int,
    until: Int,
) {
    require(
        until > from,
    ) { rangeErrorMessage(from, until) }
}

internal fun checkRangeNonEmpty(
    from: Long,
    until: Long,
) {
    require(
        until > from,
    ) { rangeErrorMessage(from, until) }
}

/**
 * Index of the highest set bit, for example floorLog2(8) = 3; an input of 0 gives -1.
 */
internal fun floorLog2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)

internal fun bitMask(
    bits: Int,
    bitCount: Int,
): Int {
    // Keeps the top bitCount bits; the mask is all ones for a positive bitCount, but for 0 the
    // shift by 32 leaves bits unchanged, so the zero mask makes the result 0.
    return (bits ushr (32 - bitCount)) and (-bitCount shr 31)
}
