package defpackage

import java.io.Serializable

/**
 * Represents a triple of values.
 *
 * @param first the first value
 * @param second the second value
 * @param third the third value
 */
data class TripleValue<out A, out B, out C>(
    val first: A,
    val second: B,
    val third: C,
) : Serializable {
    /**
     * This replaces the data-class default so that only the values are printed, without field
     * names.
     */
    override fun toString(): String = "($first, $second, $third)"
}
