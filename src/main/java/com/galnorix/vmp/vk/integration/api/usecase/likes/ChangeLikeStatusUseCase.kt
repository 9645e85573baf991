/*
 * Declares the operations that like or unlike an item, and each one returns the resulting
 * LikesCount. ContentType has only POST.
 */
package com.galnorix.vmp.vk.integration.api.usecase.likes

import com.galnorix.vmp.vk.integration.model.likes.LikesCount

interface ChangeLikeStatusUseCase {

    suspend fun addLike(contentType: ContentType, ownerId: String, itemId: String): LikesCount

    suspend fun deleteLike(contentType: ContentType, ownerId: String, itemId: String): LikesCount

    enum class ContentType {
        POST
    }
}
