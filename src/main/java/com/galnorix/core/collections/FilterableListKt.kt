/*
 * Passes the collection's copyToList result to a FilterableList, then returns the collection
 * itself for chaining.
 */
package com.galnorix.core.collections

import com.galnorix.core.utils.collections.copyToList

fun <T, F> Collection<T>.applyTo(filterableList: FilterableList<T, F>) = apply {
    filterableList.addItems(this.copyToList())
}
