/*
 * Inflates and binds radio-channel rows in the main player list, each with channel and station
 * names, a cover with a placeholder fallback, a menu icon and an equalizer. bind first offers the
 * payload to the played-state handling inherited from PlayedListItemDelegateImpl. It does a full
 * rebind only when that handling does not take the update. A full bind sets the equalizer with
 * newState false, and setPlayedState sets it with newState true. Taps on the row and on the menu
 * icon both go to the ClickListener passed in at construction.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.PlayedListItemDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.PlayedListItemDelegateImpl
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.recycler.utils.ListItemEqualizerManager
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.recycler.view_holders.PlayedItemViewHolder
import com.galnorix.vmp.common.ui.utils.loadUrlWithFallback
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.feature.radio.integration.ui.databinding.ItemChannelPlayerItemBinding
import com.galnorix.vmp.feature.radio.integration.ui.integration.player.model.RadioChannelPlayerItemUI

class RadioChannelMainPlayerItemAdapterDelegate(
    val clickListener: ClickListener,
): BaseListItemDelegate<RadioChannelPlayerItemUI, RadioChannelMainPlayerItemAdapterDelegate.ViewHolder>(),
    PlayedListItemDelegate by PlayedListItemDelegateImpl() {

    class ViewHolder(
        val binding: ItemChannelPlayerItemBinding,
        val clickListener: ClickListener
    ) : ClickableViewHolder<RadioChannelPlayerItemUI>(binding.root), PlayedItemViewHolder {

        /**
         * Bound to this holder's equalizerView for the holder's whole lifetime, across
         * recycled items.
         */
        var equalizerManager = ListItemEqualizerManager(binding.equalizerView)

        /**
         * The newState flag is false when a row is fully rebound and true when only its played
         * state changes.
         */
        private fun updateEqualizer(state: PlayedItem.State, newState: Boolean) {
            equalizerManager.setTrackState(
                state.toTrackState(),
                newState
            )
        }

        /**
         * Maps each PlayedItem state one-to-one onto the equalizer's track state. The when has no
         * else branch, so a new PlayedItem state must be handled here before this compiles.
         */
        private fun PlayedItem.State.toTrackState(): ListItemEqualizerManager.TrackState {
            return when (this) {
                PlayedItem.State.PLAY -> ListItemEqualizerManager.TrackState.PLAY
                PlayedItem.State.PAUSE -> ListItemEqualizerManager.TrackState.PAUSE
                PlayedItem.State.STOP -> ListItemEqualizerManager.TrackState.STOP
            }
        }

        fun bindItem(item: RadioChannelPlayerItemUI) {
            // Stored first because the menu click below reads currentItem at tap time, so it
            // reports the item most recently bound to this holder.
            currentItem = item

            // The channel name goes to the subtitle and the station name goes to the title.
            binding.subtitleText.text = item.name
            binding.titleText.text = item.stationName
            binding.coverImage.loadUrlWithFallback(
                url = item.image,
                fallback = R.drawable.placeholder_channel,
            )
            binding.actionIcon.setOnClickAction { clickListener.onMenuClick(currentItem) }
            updateEqualizer(item.state, false)
        }

        override fun setPlayedState(state: PlayedItem.State) {
            updateEqualizer(state, true)
        }

        override fun onItemClick(view: View, item: RadioChannelPlayerItemUI) {
            clickListener.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = ItemChannelPlayerItemBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ViewHolder(binding, clickListener)
    }

    override fun bind(item: RadioChannelPlayerItemUI, viewHolder: ViewHolder, payload: List<Any>) {
        // When the played-state handling reports that it consumed the payload, the row keeps its
        // current views and skips the full rebind.
        if (tryUpdatePlayedState(item, viewHolder, payload)) return
        viewHolder.bindItem(item)
    }

    override fun isForItem(item: BaseListItem): Boolean = item is RadioChannelPlayerItemUI

    interface ClickListener {
        fun onMenuClick(itemChannelUi: RadioChannelPlayerItemUI)
        fun onItemClick(itemChannelUi: RadioChannelPlayerItemUI)
    }
}
