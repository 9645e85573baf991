/*
 * Converts a wall response into posts. map drops ads, pairs each post with the group whose id
 * equals the post's author id, and builds it through mapPost and mapAttachment. It keeps only
 * posts that have text or attachments, where empty content falls back to the first reposted item.
 */
package defpackage

object WallPostsApiResponseMapper {

    fun map(response: WallResponse): List<Post> {
        return response.posts.mapNotNull { postApi ->
            if (postApi.isAd) {
                return@mapNotNull null
            }

            // A post whose author matches no group is dropped, and on duplicate group ids the
            // first match wins.
            response.groups.find { groupApi -> groupApi.id == postApi.fromId }
                ?.let { groupApi -> mapPost(groupApi, postApi, response) }
                ?.takeIf { it.text.isNotEmpty() || it.attachments.isNotEmpty() }
        }
    }

    fun mapAttachment(
        attachment: WallPost.Attachment,
        commonOwnerDataResponseApi: ItemsProvider
    ): Post.Attachment {
        return when (attachment) {
            is WallPost.Attachment.Track -> {
                Post.Attachment.Track(TrackMapper.map(attachment.track))
            }

            is WallPost.Attachment.Link -> {
                Post.Attachment.Link(attachment.url, attachment.title, attachment.description)
            }

            is WallPost.Attachment.Playlist -> {
                Post.Attachment.Playlist(PlaylistInfoMapper.map(attachment.playlist, commonOwnerDataResponseApi, 0, null))
            }
        }
    }

    fun mapPost(
        owner: GroupApi.Owner,
        post: WallPost,
        commonOwnerDataResponseApi: ItemsProvider
    ): Post {
        // Text and attachments fall back independently: a repost with text "" whose first copy has
        // "hello" gets "hello", but it keeps its own attachments if it has any.
        val childPostApi = post.copyHistory.firstOrNull()

        val text = post.text.takeIf { it.isNotEmpty() }
            ?: childPostApi?.text ?: ""
        val attachmentsApi = post.attachments.takeIf { it.isNotEmpty() }
            ?: childPostApi?.attachments ?: emptyList()

        return Post(
            id = post.id,
            ownerId = post.fromId,
            screenName = owner.screenName,
            ownerName = owner.name,
            isPinned = post.isPinned,
            date = post.date,
            text = text,
            commentsCount = post.comments?.count ?: 0,
            likesCount = post.likes.count,
            isCommentsDisabled = post.comments
                ?.let { !it.canPost } ?: false,
            attachments = attachmentsApi
                .map { mapAttachment(it, commonOwnerDataResponseApi) }
        )
    }
}
