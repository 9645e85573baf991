/*
 * Sorts mutable lists in place, skipping Collections.sort when there are zero or one elements.
 */
package defpackage

import java.util.Collections

public fun <T : Comparable<T>> MutableList<T>.sortInPlace(): Unit {
    if (size > 1) Collections.sort(this)
}

public fun <T> MutableList<T>.sortInPlaceWith(comparator: Comparator<in T>): Unit {
    if (size > 1) Collections.sort(this, comparator)
}
