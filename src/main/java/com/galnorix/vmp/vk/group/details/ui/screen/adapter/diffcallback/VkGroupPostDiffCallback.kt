/*
 * Decides how the group details list animates and rebinds changes. Item identity always comes from
 * DefaultListItemDiffCallback. Wall posts get their own content check on likes text and track
 * attachments, and getChangePayload turns those same differences into VkWallPostAdapterDelegate
 * payloads so a post can be partly rebound. Every other item type falls back to the default
 * callback and to DiffUtil's default payload.
 */
package com.galnorix.vmp.vk.group.details.ui.screen.adapter.diffcallback

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.vk.common.wall.ui.delegate.VkWallPostAdapterDelegate
import com.galnorix.vmp.vk.common.wall.ui.model.ItemVkWallPostUi
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiDiffCallback
import com.galnorix.vmp.vk.integration.ui.model.VkItemTrackUi

internal object VkGroupPostDiffCallback : DiffUtil.ItemCallback<BaseListItem>() {

    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        return DefaultListItemDiffCallback.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        if (oldItem is ItemVkWallPostUi && newItem is ItemVkWallPostUi) {
            if (oldItem.likesText != newItem.likesText) {
                return false
            }

            val oldAttachments = oldItem.trackListAttachment
            val newAttachments = newItem.trackListAttachment
            // A different track count means changed content without comparing any tracks, and it
            // also keeps the indexed lookup into newAttachments below within bounds.
            if (oldAttachments.size != newAttachments.size) {
                return false
            }

            // Сравниваем каждый трек в прикреплении
            for ((index, trackUi) in oldAttachments.withIndex()) {
                if (!trackUi.hasSameContent(newAttachments[index])) {
                    return false
                }
            }
            return true
        }
        return DefaultListItemDiffCallback.areContentsTheSame(oldItem, newItem)
    }

    override fun getChangePayload(oldItem: BaseListItem, newItem: BaseListItem): Any? {
        if (oldItem is ItemVkWallPostUi && newItem is ItemVkWallPostUi) {
            // Both checks can add an entry. A post whose likes text went from "10" to "11" and
            // whose attachment count went from 2 to 3 yields LikesTextPayload("11") followed by
            // one TrackAttachmentPayload.
            val payloads = mutableListOf<Any>()

            if (oldItem.likesText != newItem.likesText) {
                payloads.add(VkWallPostAdapterDelegate.Payload.LikesTextPayload(newItem.likesText))
            }

            val oldAttachments = oldItem.trackListAttachment
            val newAttachments = newItem.trackListAttachment

            if (oldAttachments.size != newAttachments.size) {
                payloads.add(VkWallPostAdapterDelegate.Payload.TrackAttachmentPayload)
            } else for ((index, trackUi) in oldAttachments.withIndex()) {
                val trackPayload = VkItemTrackUiDiffCallback.getChangePayload(trackUi as VkItemTrackUi, newAttachments[index] as VkItemTrackUi)
                if (trackPayload != null) {
                    payloads.add(VkWallPostAdapterDelegate.Payload.TrackAttachmentPayload)
                    break
                }
            }
            return payloads
        }
        return super.getChangePayload(oldItem, newItem)
    }
}
