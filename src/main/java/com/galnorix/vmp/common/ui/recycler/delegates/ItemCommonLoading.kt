/*
 * Loading-indicator list item whose itemId is its fully qualified class name.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemCommonLoading : BaseListItem {

    override val itemId: String get() = ItemCommonLoading::class.java.name
}
