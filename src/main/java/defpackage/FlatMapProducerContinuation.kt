package defpackage

/**
 * Produces the elements of every [FrameReader] that [transform] returns
 * for the elements of [source], in the order of [source].
 *
 * @param source The original [FrameReader] to iterate over
 * @param transform The transform function that is applied on the
 * iterator elements to yield a [FrameReader]
 */
private suspend fun <T, R> CoroutineScope.flatMap(
    source: FrameReader<T>,
    transform: suspend (T) -> FrameReader<R>
) = producer<R> {
    // Elements are handled one at a time, so output keeps the order of source.
    for (element in source) {
        transform(element).sendAllTo(this)
    }
}
