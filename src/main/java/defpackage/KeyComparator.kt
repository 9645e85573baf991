/*
 * Orders items by a settable key, largest first; selector must be set before compare.
 */
package defpackage

import java.util.Comparator

private class KeyComparator<T> : Comparator<T> {
    lateinit var selector: (T) -> Comparable<*>?

    override fun compare(a: T, b: T): Int {
        return compareValues(selector(b), selector(a))
    }
}
