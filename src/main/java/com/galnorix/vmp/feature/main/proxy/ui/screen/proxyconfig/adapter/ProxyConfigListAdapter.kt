/*
 * Adapter for the proxy configuration list that diffs submitted lists off the main thread with
 * DefaultListItemDiffCallback.
 */
package com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig.adapter

import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig.model.ItemProxyUi
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class ProxyConfigListAdapter(
    onProxyItemClick: (ItemProxyUi) -> Unit
) : AsyncListDifferDelegationAdapter<BaseListItem>(DefaultListItemDiffCallback) {

    init {
        // This is the only delegate added, so no delegate here renders items of any other
        // BaseListItem type.
        this.delegatesManager.addDelegate(
            ProxyConfigItemAdapterDelegate(
                onItemClick = onProxyItemClick
            )
        )
    }
}
