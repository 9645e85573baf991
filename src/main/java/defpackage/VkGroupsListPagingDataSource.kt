/*
 * Supplies offset-keyed pages as a PagingSource: each load requests itemsPerPage items starting at
 * the key. Thrown exceptions and Failure results become errors, and every result passes through
 * wrapLoadResult.
 */
package defpackage

class VkGroupsListPagingDataSource(
    val getGroupsListUseCase: ItemLoader,
    private val itemsPerPage: Int
) : PagingSource<Int, ListPage> {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListPage> {
        val dataResult = try {
            getGroupsListUseCase.load(itemsPerPage, params.key)
        } catch (ex: Exception) {
            return wrapLoadResult(LoadResult.Error<Int, ListPage>(ex))
        }
        // With itemsPerPage 20 and totalCount 50, key 20 gives nextKey 40, while key 40 gives 60,
        // which is capped to 50, fails the check and becomes null.
        val loadResult: LoadResult<Int, ListPage> = when (dataResult) {
            is GroupsResult.Failure -> LoadResult.Error(Throwable(dataResult.message))
            is GroupsResult.Success -> {
                // no next page once the end of the list is reached
                val nextKey = (params.key + itemsPerPage)
                    .coerceAtMost(dataResult.data.totalCount)
                    .takeIf { it < dataResult.data.totalCount }
                LoadResult.Page(
                    dataResult.data,
                    null,
                    params.key,
                    nextKey
                )
            }
        }
        return wrapLoadResult(loadResult)
    }
}
