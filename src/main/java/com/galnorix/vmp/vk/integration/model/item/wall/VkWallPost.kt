/*
 * Describes a wall post with its owner, text, date, counts, like state and attachments, which may
 * be audio tracks, images with a size, or playlists.
 */
package com.galnorix.vmp.vk.integration.model.item.wall

import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

data class VkWallPost(
    val id: String,
    val ownerId: String,
    val ownerName: String,
    val ownerImage: String,
    val isPinned: Boolean,
    val date: Long,
    val text: String,
    val likesCount: Int,
    val viewsCount: Int,
    val isLiked: Boolean,
    val attachments: List<Attachment>,
) {
    /**
     * Equality uses only id and ownerId in place of the data class default, so the same post with
     * changed counts or like state still compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is VkWallPost) return false
        return id == other.id && ownerId == other.ownerId
    }

    override fun hashCode(): Int {
        return id.hashCode() * 31 + ownerId.hashCode()
    }

    sealed interface Attachment {
        class Audio(val track: VkTrackRemote) : Attachment

        class Image(val image: String, val width: Int, val height: Int) : Attachment

        class Playlist(val playlist: VkPlaylistInfo) : Attachment
    }
}
