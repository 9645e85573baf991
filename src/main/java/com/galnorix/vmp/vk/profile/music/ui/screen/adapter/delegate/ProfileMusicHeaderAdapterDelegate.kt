/*
 * Renders the profile music header row: title, subtitle, avatar and a follow button whose text and
 * icon come from the item's style. The view holder receives the click callback when it is created,
 * wires it once, and afterwards only refreshes the content on each bind.
 */
package com.galnorix.vmp.vk.profile.music.ui.screen.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.profile.music.ui.databinding.ItemProfileMusicHeaderBinding
import com.galnorix.vmp.vk.profile.music.ui.screen.model.ItemProfileMusicHeaderUi

/** Шапка страницы */
internal class ProfileMusicHeaderAdapterDelegate(private val followButtonOnClick: () -> Unit) :
    BaseListItemDelegate<ItemProfileMusicHeaderUi, ProfileMusicHeaderAdapterDelegate.ViewHolder>() {

    class ViewHolder(
        private val binding: ItemProfileMusicHeaderBinding,
        private val followButtonOnClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ItemProfileMusicHeaderUi) {
            binding.title.setTextResource(item.title)
            binding.subtitle.setTextResource(item.subTitle)
            binding.avatar.loadUrl(item.image)
            bindFollowButton(item.followButtonStyle)
        }

        private fun bindFollowButton(followButtonStyle: ItemProfileMusicHeaderUi.FollowButtonStyle) {
            binding.actionButton.apply {
                setTextResource(followButtonStyle.text)
                setIconResource(followButtonStyle.icon)
            }
        }

        /**
         * The listener is set once per holder rather than in bind, and it passes no item, so every
         * header fires the same callback whatever data is bound.
         */
        init {
            binding.actionButton.setOnClickListener { followButtonOnClick() }
        }
    }

    /**
     * Payloads are ignored, so even a partial change rebinds every field.
     */
    override fun bind(item: ItemProfileMusicHeaderUi, viewHolder: ViewHolder, payload: List<Any>) = viewHolder.bind(item)

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder = ViewHolder(
        ItemProfileMusicHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
        followButtonOnClick
    )

    /**
     * This delegate claims only ItemProfileMusicHeaderUi rows.
     */
    override fun isForItem(item: BaseListItem): Boolean = item is ItemProfileMusicHeaderUi
}
