/*
 * Range including start but excluding endExclusive; it is empty when start is not below
 * endExclusive, e.g. 3 to 3.
 */
package defpackage

@SinceKotlin("1.9")
@SubclassOptInRequired(ExperimentalRangesApi::class)
public interface OpenEndRange<T : Comparable<T>> {
    public val start: T

    public val endExclusive: T

    public operator fun contains(value: T): Boolean = value >= start && value < endExclusive

    public fun isEmpty(): Boolean = start >= endExclusive
}
