/*
 * Lazily yields running accumulations of source: the first element as it is, then each operation
 * result, which receives the element's index.
 */
package defpackage

private suspend fun <T> SequenceBuilder<T>.runningReduceIndexed(
    source: ItemIterable<T>,
    operation: (
    index: Int,
    accumulator: T,
    T
) -> T
) {
    val iterator: Iterator<T> = source.iterator()
    // An empty source yields nothing.
    if (!iterator.hasNext()) return
    var accumulator: T = iterator.next()
    this.yield(accumulator)
    // Starts at 1 because element 0 seeds the accumulator; summing [1,2,3] yields 1, 3, 6.
    var index = 1
    while (iterator.hasNext()) {
        // index turns negative after Int.MAX_VALUE steps, which raises an overflow error.
        if (index < 0) throwIndexOverflow()

        val element: T = iterator.next()
        val currentIndex = index
        val previous = accumulator
        val result = operation(currentIndex, previous, element)
        accumulator = result
        this.yield(result)

        index += 1
    }
}
