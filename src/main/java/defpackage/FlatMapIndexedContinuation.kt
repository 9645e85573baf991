/*
 * Yields, for each source element in order, every item of the iterator built from transform(index,
 * element).
 */
package defpackage

internal suspend fun <T, R> SequenceScope<R>.initInjector(
    source: Iterable<T>,
    transform: (Int, T) -> Any?,
    iterator: (Any?) -> Iterator<R>
) {
    var index = 0

    for (element in source) {
        val mappedIterable = transform(checkIndexOverflow(index++), element)
        yieldAll(iterator(mappedIterable))
    }
}
