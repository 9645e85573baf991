/*
 * Adapts content blocks that each hold a list of tracks, and turns taps inside them into events
 * for one `CommonTrackListBlockClickListener`. The delegate claims `ItemCommonTrackListBlockUi`
 * items and builds a `ViewHolder` per block. Each holder owns a binder that fills the block's
 * nested RecyclerView. Track clicks, menu clicks and long clicks in that nested list come back
 * through `trackClickListener`. They are sent on as `Event` values tagged with the holder's
 * current block, and the block's action button sends `ShowAllClick`.
 */
package com.galnorix.vmp.common.ui.recycler.delegates.block

import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.databinding.ItemContentBlockBinding
import com.galnorix.vmp.common.ui.recycler.binder.ItemCommonTrackListBlockBinder
import com.galnorix.vmp.common.ui.recycler.delegates.ItemTrackAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonTrackListBlockClickListener.Event
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonTrackListBlockUi
import com.galnorix.vmp.common.ui.recycler.view_holders.CommonItemBlockViewHolder
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder

class ItemCommonTrackListBlockAdapterDelegate(
    private val clickListener: CommonTrackListBlockClickListener
): CommonItemBlockAdapterDelegate<ItemCommonTrackListBlockUi, ItemCommonTrackListBlockAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean = item is ItemCommonTrackListBlockUi

    override fun createViewHolder(binding: ItemContentBlockBinding): ViewHolder =
        ViewHolder(binding, clickListener)

    /**
     * Gets one listener from the delegate, so every block it creates reports to the same place.
     */
    class ViewHolder(
        binding: ItemContentBlockBinding,
        val clickListener: CommonTrackListBlockClickListener
    ): CommonItemBlockViewHolder<ItemCommonTrackListBlockUi>(binding) {

        // Reads `currentBlockItem` when the tap happens, not when the listener is built. A
        // recycled holder therefore reports the block it is bound to now. This property must stay
        // declared above `binder`, because `binder`'s initializer passes it on. If the order were
        // swapped, the binder would get it before it is set.
        private val trackClickListener = object: ItemTrackViewHolder.ClickListener {
            override fun onTrackClick(track: ItemTrackUi) {
                clickListener.onEvent(
                    Event.TrackClick(
                        track = track,
                        block = currentBlockItem
                    )
                )
            }

            override fun onMoreClick(track: ItemTrackUi) {
                clickListener.onEvent(
                    Event.TrackMenuClick(
                        track = track,
                        block = currentBlockItem
                    )
                )
            }

            override fun onTrackLongClick(track: ItemTrackUi) {
                clickListener.onEvent(
                    Event.TrackLongClick(
                        track = track,
                        block = currentBlockItem
                    )
                )
            }
        }

        // Hands the nested RecyclerView to `binder`, which sets it up using the track delegate
        // created below.
        override fun configureNestedRecyclerView(recyclerView: RecyclerView) {
            binder.setUpRecyclerView(recyclerView)
        }

        private val binder = ItemCommonTrackListBlockBinder(
            trackAdapterDelegate = object : ItemTrackAdapterDelegate<ItemTrackUi>(trackClickListener) {
                override fun isForItem(item: BaseListItem): Boolean {
                    return item is ItemTrackUi
                }
            }
        )

        // Passes the block's `trackList` and the payload straight on, so the binder decides how
        // the nested list is refreshed.
        override fun bindNestedItems(recyclerView: RecyclerView, block: ItemCommonTrackListBlockUi, payload: List<Any>) {
            binder.submitTracks(recyclerView, block.trackList, payload)
        }

        override fun onActionButtonClick(block: ItemCommonTrackListBlockUi) {
            clickListener.onEvent(Event.ShowAllClick(block = block))
        }
    }
}
