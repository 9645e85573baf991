/*
 * Extension helpers that overwrite a FilterBase's items and return the receiver, so calls can be
 * chained.
 */
package defpackage

fun Collection<*>.appendTo(filterableList: FilterBase) =
    apply { filterableList.items = filterableList.items + this }

/**
 * Replaces the items entirely with this collection's distinct elements, dropping whatever was held
 * before.
 */
fun Collection<*>.updateItems(filterableList: FilterBase) =
    apply { filterableList.items = distinct() }

fun Any?.replaceAt(index: Int, filterableList: FilterBase) =
    this.apply { filterableList.items = filterableList.items.toMutableList().apply { set(index, this@replaceAt) } }
