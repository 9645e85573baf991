package com.galnorix.core.utils.paging

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Loads pages one after another.
 * Implement [fetchPage] method to perform the actual request and Returns the [PagingContent] for the requested page.
 * Use [loadNext] for automatically increases the pageKey and manages the state.
 *
 * Example:
 *
 * object : PagingLoader<String, Int>(
 *     initialPageKey = 0
 * ) {
 *    override suspend fun fetchPage(pageKey: Int): PagingContent<String, Int>? = /** some network request */
 * }
 */
abstract class PagingLoader<Content : Any, PageKey : Any?>(
    initialPageKey: PageKey?,
) {

    private var loading: Boolean = false

    private var nextPageKey: PageKey? = initialPageKey

    private var hasMore: Boolean = true

    abstract suspend fun fetchPage(pageKey: PageKey?): PagingContent<Content, PageKey>?

    val isLoading: Boolean
        get() = loading

    val isHasMore: Boolean
        get() = hasMore

    /**
     * Once a fetched page reports no next key, every later call returns Empty without calling
     * fetchPage.
     */
    suspend fun loadNext(): PagingResult<Content> = if (!hasMore) {
        PagingResult.Empty()
    } else {
        // A null key also ends paging: a null initialPageKey yields Empty on the first call
        // without any fetch.
        nextPageKey?.let { pageKey ->
            loading = true
            // A null fetch result gives Empty and keeps the old key, so the next call asks for the
            // same page again.
            try {
                fetchPage(pageKey)
            } finally {
                loading = false
            }?.let { result ->
                withContext(NonCancellable) {
                    hasMore = result.hasNext
                    nextPageKey = result.nextKey
                    loading = false
                }
                PagingResult.Content(result.content)
            }
        } ?: PagingResult.Empty()
    }
}
