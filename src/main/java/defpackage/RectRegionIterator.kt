/*
 * Iterates a region's rectangles, with one look-ahead rectangle held in rect.
 */
package defpackage

import android.graphics.Rect
import android.graphics.RegionIterator

class RectRegionIterator : Iterator<Rect> {

    /**
     * rect, regionIterator and hasNextRect must be set before iterating, since lateinit fields
     * throw if read unset.
     */
    lateinit var rect: Rect
    lateinit var regionIterator: RegionIterator
    var hasNextRect = false

    override fun hasNext(): Boolean = hasNextRect

    override operator fun next(): Rect {
        if (!hasNextRect) throw IndexOutOfBoundsException()
        // Copied because regionIterator.next overwrites rect with the following rectangle.
        val current = Rect(rect)
        hasNextRect = regionIterator.next(rect)
        return current
    }
}
