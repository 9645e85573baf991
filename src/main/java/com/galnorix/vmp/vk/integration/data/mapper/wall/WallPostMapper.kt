/*
 * Converts a plugin WallPost into VkWallPost, copying the post's metadata, text and counters
 * directly and mapping each attachment in its original order. Attachments are handled by sealed
 * subtype: playlists go through the mapPlaylistInfo extension, audio goes through TrackMapper, and
 * images keep their source and size.
 */
package com.galnorix.vmp.vk.integration.data.mapper.wall

import com.galnorix.vmp.plugin.vk.data.api.wall.model.WallPost
import com.galnorix.vmp.vk.integration.api.usecase.playlist.mapPlaylistInfo
import com.galnorix.vmp.vk.integration.data.mapper.track.TrackMapper
import com.galnorix.vmp.vk.integration.model.item.wall.VkWallPost

internal object WallPostMapper {

    fun mapPost(post: WallPost): VkWallPost {
        return VkWallPost(
            id = post.id,
            ownerId = post.ownerId,
            ownerName = post.ownerName,
            ownerImage = post.ownerImage,
            isPinned = post.isPinned,
            date = post.date,
            text = post.text,
            likesCount = post.likesCount,
            viewsCount = post.viewsCount,
            isLiked = post.isLiked,
            attachments = post.attachments.map { mapAttachment(it) }
        )
    }

    /**
     * Each subtype maps one-to-one with no else branch, so a new attachment kind fails compilation
     * until it is handled here. Audio tracks come out with canRestore set to false.
     */
    private fun mapAttachment(attachment: WallPost.Attachment): VkWallPost.Attachment {
        return when (attachment) {
            is WallPost.Attachment.Playlist -> VkWallPost.Attachment.Playlist(
                playlist = attachment.playlist.mapPlaylistInfo()
            )

            is WallPost.Attachment.Audio -> VkWallPost.Attachment.Audio(
                track = TrackMapper.mapTrack(attachment.track)
            )

            is WallPost.Attachment.Image -> VkWallPost.Attachment.Image(
                image = attachment.image,
                width = attachment.width,
                height = attachment.height,
            )
        }
    }

}
