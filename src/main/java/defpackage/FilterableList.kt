/*
 * Keeps a source list and a filtered copy of it. The copy is rebuilt each time the items or the
 * term are set, and a predicate decides what each item becomes.
 */
package defpackage

class FilterableList<T : Any, F : Any>(
    private val filterPredicate: Predicate<T, F>,
) {
    interface Predicate<T : Any, F : Any> {
        /**
         * Returning null drops the item. The value returned, which may differ from the input, is
         * what gets kept.
         */
        fun test(item: T, term: F): T?
    }

    var term: F? = null
        set(value) {
            field = value
            filter(value)
        }
    private val sourceItems: MutableList<T> = mutableListOf()
    /**
     * The setter never reassigns the field, so reading this always returns sourceItems.
     */
    var items: List<T> = sourceItems
        set(value) {
            sourceItems.clear()
            sourceItems += value
            filter(term)
        }
    private val filtered: MutableList<T> = mutableListOf()
    val filteredItems: List<T> = filtered

    fun filter(filterTerm: F?) {
        val result = sourceItems
            .mapNotNull { item ->
                if (filterTerm != null) filterPredicate.test(item, filterTerm) else item
            }
        filtered.clear()
        filtered += result
    }
}
