/*
 * Opens the playlist screen for a playlist attached to a tapped wall post. The UI item is matched
 * to a loaded post using the same key the wall mapper gives each item, and the playlist's details
 * are then passed to the router.
 */
package com.galnorix.vmp.vk.common.wall.ui.action

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.vk.common.wall.ui.mapper.VkWallPostToUiMapper
import com.galnorix.vmp.vk.common.wall.ui.model.ItemVkWallPostUi
import com.galnorix.vmp.vk.integration.model.item.wall.VkWallPost
import com.galnorix.vmp.vk.integration.model.photo.bestQuality
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistScreenDirection

internal class VkWallPostPlaylistAttachmentClickAction(
    private val loadedContent: () -> List<VkWallPost>,
) {

    /**
     * Taken from the holder once, when this action is created.
     */
    private val router = RoutingComponentHolder.router

    fun onPlaylistAttachmentClick(postUi: ItemVkWallPostUi) {
        val postList = loadedContent()
        val foundItem = postList.find { VkWallPostToUiMapper.postKey(it) == postUi.itemId } ?: return
        // The method returns silently if no post matches or the post has no playlist attachment.
        // When a post has several playlist attachments, only the first one is used.
        val playlist = foundItem.attachments.filterIsInstance<VkWallPost.Attachment.Playlist>().firstOrNull()?.playlist
            ?: return
        val ownerInfo = playlist.originalOwner

        router.navigateTo(
            direction = VkPlaylistScreenDirection(
                id = playlist.id,
                ownerId = playlist.ownerId,
                accessHash = playlist.accessKey,
                title = playlist.title,
                ownerName = ownerInfo?.name.orEmpty(),
                coverUrl = playlist.cover?.bestQuality?.url
            )
        )
    }
}
