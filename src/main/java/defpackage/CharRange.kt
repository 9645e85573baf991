/*
 * Char range with step 1, built on CharProgression, where membership, bounds and emptiness all
 * come from first and last.
 */
package defpackage

internal class CharRange(start: Char, endInclusive: Char) : ClosedRange<Char>, OpenEndRange<Char>, CharProgression(start, endInclusive, 1) {
    companion object {
        /**
         * Empty because first (1) exceeds last (0).
         */
        val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }

    @Deprecated("Can throw an exception when it's impossible to represent the value with Char type, for example, when the range includes MAX_VALUE. It's recommended to use 'endInclusive' property that doesn't throw.")
    override val endExclusive: Char
        get() = if (last < '\uFFFF') (last + 1) else throw IllegalStateException(
            "Cannot return the exclusive upper bound of a range that includes MAX_VALUE."
        )

    override val endInclusive: Char
        get() = last

    override val start: Char
        /**
         * Returns the minimum value in the range.
         */
        get() = first

    /**
     * Checks whether the specified [value] belongs to this range.
     */
    override operator fun contains(value: Char): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal whatever their bounds; otherwise both bounds must match.
     */
    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1 so that equal empty ranges share a hash; for example,
     * 'a'..'b' gives 31*97+98 = 3105.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"
}
