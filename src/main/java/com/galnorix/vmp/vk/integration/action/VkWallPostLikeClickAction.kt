/*
 * Toggles the like on a wall post. A post that is not liked gets addLike and a liked post gets
 * deleteLike, both as POST content keyed by ownerId and id. The result is a copy of the post with
 * the count taken from the response. Its isLiked flag is the reverse of the state it had before
 * the call.
 */
package com.galnorix.vmp.vk.integration.action

import com.galnorix.vmp.vk.integration.api.usecase.likes.ChangeLikeStatusUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.model.item.wall.VkWallPost

object VkWallPostLikeClickAction {

    /**
     * This is resolved once, when the object is first initialised, and then shared by every
     * invocation.
     */
    private val changeLikeStatusUseCase = VkIntegrationComponentHolder.changeLikeStatusUseCase()

    suspend operator fun invoke(post: VkWallPost): VkWallPost {
        val alreadyLiked = post.isLiked
        val result = if (!alreadyLiked) {
            changeLikeStatusUseCase.addLike(
                contentType = ChangeLikeStatusUseCase.ContentType.POST,
                ownerId = post.ownerId,
                itemId = post.id,
            )
        } else {
            changeLikeStatusUseCase.deleteLike(
                contentType = ChangeLikeStatusUseCase.ContentType.POST,
                ownerId = post.ownerId,
                itemId = post.id,
            )
        }

        // For example, a liked post with 10 likes goes through deleteLike and comes back with
        // isLiked false and the count from the response. If the call throws, no copy is made.
        return post.copy(
            likesCount = result.count,
            isLiked = alreadyLiked.not(),
        )
    }
}
