package defpackage

/**
 * A range of values of type `T`.
 *
 * The range starts at a fixed [start] value and contains all values `v` such that `start <= v < endExclusive`.
 *
 * Note that some ranges may be empty: the start value of an empty range is greater than or equal to the end value.
 *
 * @param T the type of the range bounds. Must be [Comparable].
 */
private open class ComparableEndExclusiveRange<T : Comparable<T>> : OpenEndRange<T> {
    public constructor(start: T, endExclusive: T) {
        this.start = start
        this.endExclusive = endExclusive
    }

    /**
     * The minimum value in the range.
     */
    public override val start: T

    /**
     * The bound the range ends before; it is not contained in the range.
     */
    public override val endExclusive: T

    public override fun equals(other: Any?): Boolean {
        if (other !is ComparableEndExclusiveRange<*>) return false

        // Any two empty ranges are equal whatever their bounds; non-empty ranges need both bounds
        // equal.
        return isEmpty() && other.isEmpty() ||
                start == other.start && endExclusive == other.endExclusive
    }

    /**
     * Every empty range hashes to -1, which keeps hashCode consistent with equals.
     */
    public override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.hashCode() + endExclusive.hashCode()

    /**
     * For example, start 1 and end 5 prints "1..<5".
     */
    public override fun toString(): String = "$start..<$endExclusive"

}
