/*
 * Shows a track row in the edit-playlist list and turns taps and touches on it into callbacks.
 * bind passes the row to bindTrack, which stores it as the current item, dims rows not yet added,
 * shows title, owner, an optional explicit marker and the cover, then turns the add button. A
 * non-empty diff payload makes that turn animate; a full bind sets it at once. The add button
 * reports the stored item, and pressing the trailing icon starts a drag of this holder.
 */
package com.galnorix.vmp.vk.playlist.ui.edit.adapter.delegate

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.getDrawableCompat
import com.galnorix.vmp.common.ui.utils.loadUrlWithPlaceholder
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setSpannableResource
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.playlist.ui.databinding.ItemEditPlaylistTrackBinding
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.model.VkEditPlaylistTrackItemUi

internal class VkEditPlaylistTrackItemAdapterDelegate(
    private val callback: Callback
) : BaseListItemDelegate<VkEditPlaylistTrackItemUi, VkEditPlaylistTrackItemAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is VkEditPlaylistTrackItemUi
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = ItemEditPlaylistTrackBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ViewHolder(binding = binding, callback = callback)
    }

    override fun bind(
        item: VkEditPlaylistTrackItemUi,
        viewHolder: ViewHolder,
        payload: List<Any>,
    ) {
        // An empty payload means a full bind, for example a newly shown or recycled row, so the
        // button jumps straight to its final angle.
        viewHolder.bindTrack(item, addButtonAnimatedState = payload.isNotEmpty())
    }

    @SuppressLint("ClickableViewAccessibility")
    class ViewHolder(
        private val binding: ItemEditPlaylistTrackBinding,
        private val callback: Callback
    ) : ClickableViewHolder<VkEditPlaylistTrackItemUi>(binding.root) {

        /**
         * Loaded once per holder and reused on every bind instead of being fetched for each row.
         */
        private val checkIcon = binding.root.context.getDrawableCompat(R.drawable.ic_explicit)

        init {
            binding.btnTrackAdd.setOnClickAction {
                // This relies on bindTrack having stored this row's item through
                // setCurrentItem.
                callback.onAddClick(currentItem)
            }

            // Only the first touch-down starts the drag; returning true claims that touch, and
            // later move or up events return false.
            binding.trailingIcon.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    callback.onDragStart(this)
                    true
                } else {
                    false
                }
            }
        }

        fun bindTrack(item: VkEditPlaylistTrackItemUi, addButtonAnimatedState: Boolean) {
            currentItem = item

            // Rows not yet added get disabled title and owner text.
            binding.textTrackTitle.isEnabled = item.isAdded
            binding.textTrackOwner.isEnabled = item.isAdded
            // Example: a track with isAdded false shows its cover at a quarter opacity, and at
            // full opacity once added.
            binding.imageTrackCover.alpha = if (item.isAdded) 1F else 0.25F

            binding.textTrackTitle.setSpannableResource(item.title)
            binding.textTrackOwner.setTextResource(item.subTitle)

            // Passing null clears the marker, which matters when a recycled holder last showed an
            // explicit track.
            val drawableEnd = if (item.explicit) checkIcon else null
            binding.textTrackTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawableEnd,
                null
            )

            binding.imageTrackCover.loadUrlWithPlaceholder(item.cover)

            animateAddButton(item.isAdded, addButtonAnimatedState)
        }

        private fun animateAddButton(isAdded: Boolean, animated: Boolean) {
            // A 45 degree turn is applied to the add button once the track is added, and 0
            // restores it when it is removed.
            val rotation = if (isAdded) 45F else 0F
            // animate() turns from the button's current angle, so a row going from added to
            // removed turns from 45 back to 0.
            if (animated) {
                binding.btnTrackAdd.animate()
                    .rotation(rotation)
                    .start()
            } else {
                // Setting the angle directly also overrides whatever angle a recycled holder was
                // left at.
                binding.btnTrackAdd.rotation = rotation
            }
        }
    }

    /**
     * onDragStart gets the holder itself, and onAddClick gets the item last bound to that row.
     */
    interface Callback {
        fun onDragStart(viewHolder: RecyclerView.ViewHolder)
        fun onAddClick(item: VkEditPlaylistTrackItemUi)
    }

}
