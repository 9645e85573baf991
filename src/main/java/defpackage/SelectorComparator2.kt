/*
 * Orders items by passing the values the selector extracts from each one to the supplied
 * comparator.
 */
package defpackage

import java.util.Comparator

class SelectorComparator2<T>(
    private val comparator: Comparator<Any?>,
    private val selector: (T) -> Any?
) : Comparator<T> {
    
    override fun compare(o1: T, o2: T): Int {
        return comparator.compare(selector(o1), selector(o2))
    }
}
