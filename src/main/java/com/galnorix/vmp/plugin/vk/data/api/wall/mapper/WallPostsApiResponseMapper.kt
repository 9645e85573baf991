/*
 * Turns a wall API response into display-ready posts. mapPosts filters each raw post, finds its
 * owner among the response's groups and hands it to mapPost. mapPost fills in empty text or
 * attachments from the first repost, defaults the counters and maps each attachment through
 * mapAttachment. The whole response travels down as owner data for the playlist mapper.
 */
package com.galnorix.vmp.plugin.vk.data.api.wall.mapper

import com.galnorix.vmp.plugin.vk.data.api.playlist.mapper.PlaylistInfoMapper
import com.galnorix.vmp.plugin.vk.data.api.wall.model.WallPost
import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackApiMapper
import com.galnorix.vmp.plugin.vk.data.model.api.common.CommonOwnerDataResponseApi
import com.galnorix.vmp.plugin.vk.data.model.api.groups.GroupApi
import com.galnorix.vmp.plugin.vk.data.model.api.wall.WallPostApi
import com.galnorix.vmp.plugin.vk.data.model.api.wall.WallResponseApi

object WallPostsApiResponseMapper {

    fun mapPosts(response: WallResponseApi) : List<WallPost> = response.posts.mapNotNull { post ->

        // Skip ads
        if (post.isAd) {
            return@mapNotNull null
        }

        // Owners are looked up only in response.groups by id equality, so a post whose ownerId has
        // no matching group is dropped rather than mapped with blank owner fields.
        val userOrGroupOwner = response.groups
            .find { it.id == post.ownerId } ?: return@mapNotNull null

        val wallPost = mapPost(
            owner = userOrGroupOwner, post = post,
            commonOwnerDataResponseApi = response
        )

        // Skip empty posts
        if (wallPost.text.isEmpty() && wallPost.attachments.isEmpty()) {
            return@mapNotNull null
        }
        return@mapNotNull wallPost
    }

    fun mapPost(
        owner: GroupApi,
        post: WallPostApi,
        commonOwnerDataResponseApi: CommonOwnerDataResponseApi
    ) : WallPost {
        // Text and attachments fall back independently: a post with its own text but no
        // attachments, reposting one with two images, yields its own text plus those two images.
        val text: String = if (post.text.isNotEmpty()) {
            post.text
        } else if (post.copyHistory.isNotEmpty()) {
            // For viewing reposts
            post.copyHistory.first().text
        } else {
            ""
        }

        val attachments: List<WallPostApi.Attachment> = if (post.attachments.isNotEmpty()) {
            post.attachments
        } else if (post.copyHistory.isNotEmpty()) {
            // For viewing reposts
            post.copyHistory.first().attachments
        } else {
            listOf()
        }

        // A missing likes object counts as zero likes.
        val likes = post.likes?.count ?: 0
        val views = post.views.count
        // A post counts as liked only when likes is present and canLike is false. A null likes
        // object gives false, not true.
        val isLiked = post.likes?.canLike == false

        val mappedAttachments = attachments.map {
            mapAttachment(it, commonOwnerDataResponseApi)
        }

        return WallPost(
            id = post.id,
            ownerId = post.ownerId,
            ownerImage = owner.image,
            ownerName = owner.name,
            isPinned = post.isPinned,
            date = post.date,
            text = text,
            likesCount = likes,
            viewsCount = views,
            isLiked = isLiked,
            attachments = mappedAttachments
        )
    }

    /**
     * Each API attachment maps to the matching WallPost attachment kind. Playlists always get
     * durationSeconds = 0 and trackIds = null.
     */
    fun mapAttachment(attachment: WallPostApi.Attachment, commonOwnerDataResponseApi: CommonOwnerDataResponseApi) : WallPost.Attachment {
        return when (attachment) {
            is WallPostApi.Attachment.Audio -> WallPost.Attachment.Audio(TrackApiMapper.map(attachment.track))
            is WallPostApi.Attachment.Image -> WallPost.Attachment.Image(
                image = attachment.image,
                width = attachment.width,
                height = attachment.height
            )
            is WallPostApi.Attachment.Playlist -> WallPost.Attachment.Playlist(
                playlist = PlaylistInfoMapper.mapPlaylistInfo(attachment.playlist, commonOwnerDataResponseApi, durationSeconds = 0, trackIds = null)
            )
        }
    }
}
