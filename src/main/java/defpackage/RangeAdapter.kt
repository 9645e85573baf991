/*
 * Presents an Android Range as a Kotlin ClosedRange, reading both bounds from range on every
 * access.
 */
package defpackage

import android.util.Range

class RangeAdapter : ClosedRange<Comparable<Any>>{
    override val start: Comparable<Any>
        get() = range.lower

    override val endInclusive: Comparable<Any>
        get() = range.upper

    /**
     * Assign this before reading start or endInclusive, otherwise lateinit access throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var range: Range<Comparable<Any>>
}
