/*
 * Routes list items that implement ItemNativeFeedAd to a delegate typed for the abstract
 * NativeFeedAdItemViewHolder, through the isForItem, onCreateViewHolder and bind overrides of
 * BaseListItemDelegate.
 */
package com.galnorix.vmp.feature.monetization.ads.api.ui.adapter

import android.view.ViewGroup
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.feature.monetization.ads.api.ui.model.ItemNativeFeedAd

class NativeFeedAdItemAdapterDelegate : BaseListItemDelegate<ItemNativeFeedAd, NativeFeedAdItemViewHolder>() {

    /**
     * Matches by interface, so an ItemYandexNativeFeedAd passes this check as well.
     */
    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemNativeFeedAd
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): NativeFeedAdItemViewHolder {
        TODO("Not yet implemented")
    }

    override fun bind(
        item: ItemNativeFeedAd,
        viewHolder: NativeFeedAdItemViewHolder,
        payload: List<Any>
    ) {
        TODO("Not yet implemented")
    }
}
