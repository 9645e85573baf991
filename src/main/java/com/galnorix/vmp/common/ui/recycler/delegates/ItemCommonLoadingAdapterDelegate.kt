/*
 * Maps ItemCommonLoading to the item_common_loading layout through SimpleAdapterDelegate, passing
 * no onClick.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

import com.galnorix.vmp.common.ui.R

class ItemCommonLoadingAdapterDelegate : SimpleAdapterDelegate(
    itemClass = ItemCommonLoading::class,
    layoutRes = R.layout.item_common_loading
)
