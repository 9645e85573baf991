/*
 * Draws playlist blocks with vertically oriented playlist cells. The delegate claims
 * ItemCommonPlaylistBlockUi items. Each holder owns an ItemCommonPlaylistListBlockBinder that sets
 * up the nested RecyclerView and receives the block's playlists with the payload. Playlist clicks
 * become PlaylistClick events and the action button sends ShowAllClick, both to the one listener
 * given to the delegate. The class is open, so a subclass can override isForItem or
 * createViewHolder.
 */
package com.galnorix.vmp.common.ui.recycler.delegates.block

import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.databinding.ItemContentBlockBinding
import com.galnorix.vmp.common.ui.recycler.binder.ItemCommonPlaylistListBlockBinder
import com.galnorix.vmp.common.ui.recycler.delegates.playlist.ItemPlaylistVerticalAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonPlaylistBlockUi
import com.galnorix.vmp.common.ui.recycler.view_holders.CommonItemBlockViewHolder
import com.galnorix.vmp.common.ui.recycler.view_holders.playlist.ItemPlaylistVerticalViewHolder

/**
 * Рисует [ItemCommonPlaylistBlockUi]
 * Важно только то, что эта реализация блоков плейлистов использует вертикальные плейлисты
 */
open class ItemCommonPlaylistListBlockAdapterDelegate(
        private val blockClickListener: CommonPlaylistListBlockClickListener,
) : CommonItemBlockAdapterDelegate<ItemCommonPlaylistBlockUi, ItemCommonPlaylistListBlockAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemCommonPlaylistBlockUi
    }

    override fun createViewHolder(binding: ItemContentBlockBinding): ViewHolder {
        return ViewHolder(binding, blockClickListener)
    }

    /**
     * Рисует блок плейлистов
     */
    class ViewHolder(
            binding: ItemContentBlockBinding,
            val blockClickListener: CommonPlaylistListBlockClickListener,
    ) : CommonItemBlockViewHolder<ItemCommonPlaylistBlockUi>(binding) {

        /**
         * Must be declared before binder: property initializers run top to bottom, and binder's
         * initializer reads this field, which would still be null if declared later.
         */
        private val playlistClickListener = object : ItemPlaylistVerticalViewHolder.ClickListener {
            override fun onPlaylistClick(item: ItemPlaylistUi) {
                // currentBlockItem is read at click time, so a recycled holder reports the block
                // it shows now.
                blockClickListener.onEvent(
                        CommonPlaylistListBlockClickListener.Event.PlaylistClick(item, currentBlockItem)
                )
            }
        }

        private val binder = ItemCommonPlaylistListBlockBinder(
                binding.root.context,
                ItemPlaylistVerticalAdapterDelegate.ItemOrientation.VERTICAL,
                playlistClickListener
        )

        override fun bindNestedItems(recyclerView: RecyclerView, block: ItemCommonPlaylistBlockUi, payload: List<Any>) {
            // Only the playlist list and payload reach the binder, along with the nested
            // RecyclerView itself, so partial updates can use the payload.
            binder.submitPlaylists(recyclerView, block.playlistList, payload)
        }

        override fun onActionButtonClick(block: ItemCommonPlaylistBlockUi) {
            // This event carries the block argument passed in, while PlaylistClick uses
            // currentBlockItem.
            blockClickListener.onEvent(CommonPlaylistListBlockClickListener.Event.ShowAllClick(block))
        }

        override fun configureNestedRecyclerView(recyclerView: RecyclerView) {
            binder.setUpRecyclerView(recyclerView)
        }
    }
}
