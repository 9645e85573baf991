/*
 * Adds or removes a like on an item by posting to the likes.add or likes.delete API method. Both
 * public calls go through one helper. It builds the type, owner_id and item_id parameters, takes
 * the first client emitted by the provider's flow, posts the request and decodes the body as
 * ApiResponse<LikesApi>.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.post
import kotlinx.coroutines.flow.first

class LikesRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider,
) : ItemApi {
    override suspend fun addLike(
        type: ItemApi.ItemType,
        ownerId: String,
        itemId: String,
    ): ApiResponse<LikesApi> {
        return invokeChangeLikeStatus(LikeAction.Add, type, ownerId, itemId)
    }

    override suspend fun deleteLike(
        type: ItemApi.ItemType,
        ownerId: String,
        itemId: String,
    ): ApiResponse<LikesApi> {
        return invokeChangeLikeStatus(LikeAction.Delete, type, ownerId, itemId)
    }

    private suspend fun invokeChangeLikeStatus(
        method: LikeAction,
        type: ItemApi.ItemType,
        ownerId: String,
        itemId: String,
    ): ApiResponse<LikesApi> {
        val params = mapOf(
            "type" to itemType(type),
            "owner_id" to ownerId,
            "item_id" to itemId
        )
        return networkClientProvider
            .responseFlow()
            .first()
            .post(method.apiMethod) {
                addParameters(params)
            }
            .body<ApiResponse<LikesApi>>()
    }

    private fun itemType(type: ItemApi.ItemType): String {
        // This when is used as an expression, so it must be exhaustive. Adding an ItemType value
        // fails compilation until it is mapped here.
        return when (type) {
            ItemApi.ItemType.POST -> "post"
        }
    }

    private sealed class LikeAction(val apiMethod: String) {
        data object Add : LikeAction("likes.add")
        data object Delete : LikeAction("likes.delete")
    }
}
