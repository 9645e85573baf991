/*
 * Loads one feed page from an optional offset as a flow of results.
 */
package defpackage

import kotlinx.coroutines.flow.Flow

interface FeedApi {
    suspend fun loadPage(offset: String?): Flow<LoadResult<PagedContent<ItemList>>>
}
