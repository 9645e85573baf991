/*
 * Shuffle-all list item; every instance uses its class name as itemId.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemCommonShuffleAll : BaseListItem {

    override val itemId: String get() = ItemCommonShuffleAll::class.java.name
}
