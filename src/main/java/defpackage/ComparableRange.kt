package defpackage

/**
 * A closed range that can also compare two values with [isOrdered].
 *
 * @param T the type of endpoints of the range.
 */
@SinceKotlin("1.1")
public interface ComparableRange<T : Comparable<T>> : ClosedRange<T> {

    /**
     * These are redeclared without a body, so implementations must supply their own contains and
     * isEmpty.
     */
    override fun contains(value: T): Boolean

    override fun isEmpty(): Boolean

    public fun isOrdered(a: T, b: T): Boolean

}
