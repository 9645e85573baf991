/*
 * Wraps an array as a Grouping that iterates the array and keys each element with keySelector.
 */
package defpackage

@Suppress("FunctionName")
public fun <T, K> ArrayGrouping(source: Array<out T>, keySelector: (T) -> K): Grouping<T, K> {
    return object : Grouping<T, K> {
        override fun sourceIterator(): Iterator<T> = source.iterator()
        override fun keyOf(element: T): K = keySelector(element)
    }
}
