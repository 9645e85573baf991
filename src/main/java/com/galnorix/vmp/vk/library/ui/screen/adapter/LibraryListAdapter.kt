/*
 * Drives the library RecyclerView from a list of BaseListItem and diffs updates asynchronously
 * with the combined track and block diff callbacks. Each item type is drawn by its own delegate,
 * and the click and move callbacks passed in go to those delegates.
 */
package com.galnorix.vmp.vk.library.ui.screen.adapter

import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoadingAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonShuffleAllAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiAdapterDelegate
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiDiffCallback
import com.galnorix.vmp.vk.library.ui.screen.adapter.delegate.LibraryBlockAdapterDelegate
import com.galnorix.vmp.vk.library.ui.screen.adapter.diffcallback.LibraryBlockItemDiffCallback
import com.galnorix.vmp.vk.library.ui.screen.model.ItemLibraryBlockUi
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class LibraryListAdapter(

	blockOnClick: (ItemLibraryBlockUi) -> Unit,
	shuffleAllClick: () -> Unit,
	trackClickListener: ItemTrackViewHolder.ClickListener,
	trackMoveHandler: ItemTrackViewHolder.MoveItemHandler?,

) : AsyncListDifferDelegationAdapter<BaseListItem>(GenericItemDiffCallback(setOf(
	VkItemTrackUiDiffCallback,
	LibraryBlockItemDiffCallback,
))) {

	init {
		delegatesManager.apply {
			// View types 0 and 1 are fixed here, and VkLibraryListSpanSizeLookup relies on type 0
			// being the library block when it gives it a single span.
			addDelegate(0, LibraryBlockAdapterDelegate(blockOnClick))
			addDelegate(1, ItemCommonShuffleAllAdapterDelegate(shuffleAllClick))
			// Without an explicit type, the manager gives this delegate the next free view type.
			addDelegate(VkItemTrackUiAdapterDelegate(trackClickListener, trackMoveHandler))
			addDelegate(ItemCommonLoadingAdapterDelegate())
		}
	}

	companion object
}
