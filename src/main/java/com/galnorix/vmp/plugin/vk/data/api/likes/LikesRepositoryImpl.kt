/*
 * Implements likes by posting a form to an API method named "likes.add" or "likes.delete". Both
 * public calls share one helper, which differs only in the method name. Each request uses the
 * first client emitted by the provider's flow, so a call suspends until a client is available.
 */
package com.galnorix.vmp.plugin.vk.data.api.likes

import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.model.api.likes.LikesApi
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import io.ktor.client.call.body
import io.ktor.client.request.post
import kotlinx.coroutines.flow.first

class LikesRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider
) : LikesRepository {

    override suspend fun unlike(
        type: LikesRepository.ContentType,
        ownerId: String,
        itemId: String
    ): ApiResponse<LikesApi> = invokeChangeLikeState(
        method = ChangeLikeStateMethod.Delete,
        type,
        ownerId,
        itemId
    )

    override suspend fun like(
        type: LikesRepository.ContentType,
        ownerId: String,
        itemId: String
    ): ApiResponse<LikesApi> = invokeChangeLikeState(
        method = ChangeLikeStateMethod.Add,
        type,
        ownerId,
        itemId
    )

    /**
     * Sends type, owner_id and item_id as form fields and decodes the body as ApiResponse of
     * LikesApi.
     */
    private suspend fun invokeChangeLikeState(
        method: ChangeLikeStateMethod,
        type: LikesRepository.ContentType,
        ownerId: String,
        itemId: String
    ): ApiResponse<LikesApi> {
        val params = mapOf(
            "type" to type.toDataString(),
            "owner_id" to ownerId,
            "item_id" to itemId
        )
        // first() takes one client and stops collecting, so each request may get a different
        // client.
        return networkClientProvider.apiClientFlow.first().post(method.methodName) {
            setFormBody(params)
        }.body<ApiResponse<LikesApi>>()
    }

    /**
     * The when expression is exhaustive, so adding a ContentType forces a new mapping here.
     */
    private fun LikesRepository.ContentType.toDataString() = when (this) {
        LikesRepository.ContentType.POST -> "post"
    }

    /**
     * The name passed to post is the API method name, which serves as the request path.
     */
    private sealed class ChangeLikeStateMethod(val methodName: String) {
        data object Add : ChangeLikeStateMethod("likes.add")
        data object Delete : ChangeLikeStateMethod("likes.delete")
    }
}
