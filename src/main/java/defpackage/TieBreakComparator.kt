/*
 * Orders items with the primary comparator and breaks ties by comparing the selector's keys.
 */
package defpackage

class TieBreakComparator<T>(
    val primary: Comparator<T>, val selector: (T)->Comparable<*>?): Comparator<T>{
    override fun compare(a: T, b: T): Int {
        val res = primary.compare(a, b)
        if (res != 0) {
            return res
        }
        // compareValues sorts a null key before any non-null key.
        return compareValues(selector(a), selector(b))
    }
}
