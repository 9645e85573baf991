/*
 * Declares suspending calls that create or update an owner's item, each returning an ApiResult of
 * ItemData.
 */
package defpackage

interface ItemApi {
    enum class HttpMethod {
        POST,
    }

    suspend fun createItem(
        type: HttpMethod,
        ownerId: String,
        itemId: String,
    ): ApiResult<ItemData>

    suspend fun updateItem(
        type: HttpMethod,
        ownerId: String,
        itemId: String,
    ): ApiResult<ItemData>
}
