/*
 * Holds a source list and a second list for the items that pass the filter predicate against the
 * current term. addItems and setFilterTerm both rerun applyFilter over the source, so the visible
 * list follows each change.
 */
package com.galnorix.core.collections

import com.galnorix.core.utils.collections.refill
import com.galnorix.core.utils.collections.replaceAllWith

class FilterableList<T, F>(val filter: (T, F) -> Boolean) {

    private var filterTerm: F? = null

    private val source = mutableListOf<T>()

    var items = source

    private val filtered = mutableListOf<T>()

    val visible = filtered

    fun addItems(value: List<T>) {
        source.refill(value)
        applyFilter(filterTerm)
    }

    fun applyFilter(filterTerm: F?) {
        source
            .filter {
                // A null term lets every item through.
                filterTerm?.let { term -> filter(it, term) } ?: true
            }
            .replaceAllWith(filtered)
    }

    fun setFilterTerm(value: F?) {
        filterTerm = value
        applyFilter(value)
    }
}
