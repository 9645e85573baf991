/*
 * Helpers that add a loading placeholder to the end of a list while more pages remain.
 */
package defpackage

// Appends a loading placeholder after the items
fun Collection<*>.merged(): List<*> {
    return this + listOf(LoadingItem())
}

fun Collection<*>.withPaging(pagingLoader: PagingLoader): List<*> {
    return if (pagingLoader.hasNext())
        merged()
    else toList()
}

/**
 * When hasNext is false, the receiver itself is returned, not a copy.
 */
fun Collection<*>.ifHasNext(hasNext: Boolean): Collection<*> {
    return if (hasNext) merged()
    else this
}
