/*
 * Binds ItemCommonShuffleAll to the item_common_shuffle_all layout, forwarding onClick to
 * SimpleAdapterDelegate.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

import com.galnorix.vmp.common.ui.R

class ItemCommonShuffleAllAdapterDelegate(
    onClick: () -> Unit
) : SimpleAdapterDelegate(
    itemClass = ItemCommonShuffleAll::class,
    layoutRes = R.layout.item_common_shuffle_all,
    onClick = onClick
)
