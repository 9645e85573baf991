/*
 * Wraps an iterator in an IndexingIterator, typed only as Iterator<*>.
 */
package defpackage

fun <T> Iterator<T>.withIndex(): Iterator<*> = IndexingIterator(this)
