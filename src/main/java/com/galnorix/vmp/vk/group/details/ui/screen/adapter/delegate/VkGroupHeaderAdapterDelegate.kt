/*
 * Renders the group details header row in a RecyclerView. isForItem claims only ItemGroupHeaderUi
 * items, onCreateViewHolder inflates the header layout and hands both click callbacks to a new
 * ViewHolder, and bind passes each item on to ViewHolder.bind. The callbacks are attached once per
 * holder, so rebinding a recycled holder changes only the shown texts, images and card visibility,
 * never the listeners.
 */
package com.galnorix.vmp.vk.group.details.ui.screen.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.group.details.ui.databinding.ItemGroupDetailsHeaderBinding
import com.galnorix.vmp.vk.group.details.ui.screen.model.ItemGroupHeaderUi

internal class VkGroupHeaderAdapterDelegate(
    private val onFollowButtonClick: () -> Unit,
    private val onMusicCardClick: () -> Unit
) : BaseListItemDelegate<ItemGroupHeaderUi, VkGroupHeaderAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemGroupHeaderUi
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = ItemGroupDetailsHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding, onFollowButtonClick, onMusicCardClick)
    }

    /**
     * The payload list is not read here, so every bind, partial-update binds included, rewrites
     * all header views from the item.
     */
    override fun bind(item: ItemGroupHeaderUi, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bind(item)
    }

    class ViewHolder(
        private val binding: ItemGroupDetailsHeaderBinding,
        private val onFollowButtonClick: () -> Unit,
        private val onMusicCardClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set once when the holder is created and only call the delegate's lambdas,
         * so they need no reference to whichever item is bound later.
         */
        init {
            binding.followButton.setOnClickListener { onFollowButtonClick() }
            binding.musicCard.root.setOnClickListener { onMusicCardClick() }
        }

        fun bind(item: ItemGroupHeaderUi) {
            binding.nameText.setTextResource(item.title)
            binding.statusText.setTextResource(item.activity)
            binding.countText.setTextResource(item.membersCount)
            binding.avatarImage.loadUrl(item.image)
            binding.coverImage.loadUrl(item.backGroundImage)
            bindFollowButton(item.followButton)
            bindOpenMusicButton(item.openMusicButton)
        }

        private fun bindFollowButton(followButton: ItemGroupHeaderUi.FollowButton) {
            binding.followButton.also {
                // Text and icon come as resource wrappers and are resolved against the button's
                // own context at bind time.
                it.setText(followButton.text.resolve(it.context))
                it.setIcon(followButton.icon.resolve(it.context))
            }
        }

        private fun bindOpenMusicButton(openMusicButton: ItemGroupHeaderUi.OpenMusicButton?) {
            // Visibility is set in both branches because a recycled holder may still show the card
            // from an earlier item: a null button hides the card, otherwise the card is shown and
            // its two texts are filled.
            if (openMusicButton == null) {
                binding.musicCard.root.isVisible = false
            } else {
                binding.musicCard.root.isVisible = true
                binding.musicCard.also {
                    it.subtitleText.setTextResource(openMusicButton.subTitle)
                    it.titleText.setTextResource(openMusicButton.title)
                }
            }
        }
    }
}
