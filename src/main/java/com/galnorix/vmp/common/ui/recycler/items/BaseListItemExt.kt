package com.galnorix.vmp.common.ui.recycler.items

/**
 * Говорит о том, содержат ли элементы того же набора что и [list]
 */
inline fun Collection<BaseListItem>.haveSameContents(list: List<BaseListItem>): Boolean {
    // The size check runs first so list[index] stays in bounds. Two empty collections give true.
    return this.size == list.size && foldIndexed(true) { index, acc, item ->
        acc && item.hasSameContent(list[index])
    }
}
