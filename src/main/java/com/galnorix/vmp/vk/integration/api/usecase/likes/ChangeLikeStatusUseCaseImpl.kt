/*
 * Implements liking and unliking. It maps the use-case ContentType to the repository's ContentType
 * and calls like or unlike on LikesRepository. It then unwraps the result with getOrThrow and
 * turns the LikesApi into a LikesCount.
 */
package com.galnorix.vmp.vk.integration.api.usecase.likes

import com.galnorix.vmp.plugin.vk.data.api.likes.LikesRepository
import com.galnorix.vmp.plugin.vk.data.model.api.likes.LikesApi
import com.galnorix.vmp.vk.integration.model.likes.LikesCount
import com.galnorix.vmp.vk.integration.utils.getOrThrow

internal class ChangeLikeStatusUseCaseImpl(
    private val likesRepository: LikesRepository
) : ChangeLikeStatusUseCase {

    override suspend fun addLike(contentType: ChangeLikeStatusUseCase.ContentType, ownerId: String, itemId: String): LikesCount {
        return likesRepository.like(mapContentType(contentType), ownerId, itemId)
            .getOrThrow()
            .toLikesCount()
    }

    override suspend fun deleteLike(contentType: ChangeLikeStatusUseCase.ContentType, ownerId: String, itemId: String): LikesCount {
        return likesRepository.unlike(mapContentType(contentType), ownerId, itemId)
            .getOrThrow()
            .toLikesCount()
    }

    /**
     * Only the count is carried over into LikesCount.
     */
    private fun LikesApi.toLikesCount(): LikesCount {
        return LikesCount(count)
    }

    private fun mapContentType(contentType: ChangeLikeStatusUseCase.ContentType): LikesRepository.ContentType {
        // The when has no else branch, so adding a ContentType constant stops the code compiling
        // until that constant is mapped here.
        return when (contentType) {
            ChangeLikeStatusUseCase.ContentType.POST -> LikesRepository.ContentType.POST
        }
    }
}
