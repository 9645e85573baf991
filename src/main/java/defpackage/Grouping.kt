/*
 * Supplies elements through an iterator, and a key for each element, to drive grouping.
 */
package defpackage

@SinceKotlin("1.1")
interface Grouping<T, out K> {
	fun sourceIterator(): Iterator<T>
	fun keyOf(element: T): K
}
