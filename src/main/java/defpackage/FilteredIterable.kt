/*
 * Yields the filter's items minus any contained in source; both fields must be set before
 * iterating, and an empty source skips filtering.
 */
package defpackage

class FilteredIterable : SuspendFlow<Any?> {
    lateinit var source: Iterable<Any?>
    lateinit var filter: SuspendFlow<Any?>

    override fun iterator(): Iterator<Any?> {
        val sourceList = source.asCollection()
        if (sourceList.isEmpty()) {
            return filter.iterator()
        }
        return filter.filterNot { sourceList.contains(it) }.iterator()
    }
}
