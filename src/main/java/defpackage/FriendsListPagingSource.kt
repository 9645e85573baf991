/*
 * Loads friends one page at a time, with the key used as an item offset. Each result returned from
 * load passes through wrapLoadResult.
 */
package defpackage

class FriendsListPagingSource(
    private val vkGetFriendsListUseCase: VkGetFriendsListUseCase,
    private val itemsPerPage: Int
) : PagingSource<Int, VkFriend> {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VkFriend> {
        // Only the use case call is guarded; mapping its result is not.
        val result = try {
            vkGetFriendsListUseCase(itemsPerPage, params.key)
        } catch (e: Exception) {
            return wrapLoadResult(LoadResult.Error(e))
        }

        val loadResult = when (result) {
            is FriendsResult.Success -> {
                val nextPage = params.key
                val data: VkFriend = result.value
                val total = data.total()
                // Example: key 20, itemsPerPage 10, total 25 gives 30, capped to 25, which is not
                // below 25, so nextKey is null and paging stops; key 0 gives 10.
                val nextKey = (nextPage + itemsPerPage).coerceAtMost(total).takeIf { it < total }

                LoadResult.Page(
                    data = data,
                    prevKey = null,
                    currentKey = nextPage,
                    nextKey = nextKey
                )
            }
            is FriendsResult.Failure -> {
                // Only the failure's message survives.
                LoadResult.Error(Throwable(result.message))
            }
        }
        return wrapLoadResult(loadResult)
    }

}
