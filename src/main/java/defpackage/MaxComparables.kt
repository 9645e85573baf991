/*
 * Returns the larger of two comparables; on a tie a is returned, since b wins only when a < b.
 */
package defpackage

internal open class MaxComparables : ComparableBase() {
    companion object {
        @JvmStatic
        fun max(a: Comparable<Any>, b: Comparable<Any>): Comparable<Any> =
                if (a.compareTo(b) < 0) b else a
    }
}
