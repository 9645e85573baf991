/*
 * Toggles the like on a wall post through the like repository. Returns a copy of the post with the
 * flag flipped and the like count taken from the repository call's result.
 */
package defpackage

object VkWallPostLikeClickAction {

    val likeRepository = DependencyFactory2.instance.likeRepository()

    suspend operator fun invoke(post: WallPost): WallPost {
        val liked = post.isLiked

        val count = if (!liked) {
            likeRepository.addLike(LikeRepository.Kind.POST, post.ownerId, post.postId).count()
        } else {
            likeRepository.removeLike(LikeRepository.Kind.POST, post.ownerId, post.postId).count()
        }

        return post.copy(
            isLiked = !liked,
            likes = count
        )
    }
}
