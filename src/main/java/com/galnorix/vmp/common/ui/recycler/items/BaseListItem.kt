/*
 * List item contract: itemId gives identity, and hasSameContent defaults to uiId equality.
 */
package com.galnorix.vmp.common.ui.recycler.items

interface BaseListItem {
    val itemId: String

    val uiId: String
        get() = itemId

    fun hasSameContent(item: BaseListItem): Boolean = uiId == item.uiId
}
