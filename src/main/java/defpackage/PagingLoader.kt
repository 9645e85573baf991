/*
 * Pages through content: each loadNext passes the stored key to the subclass's loadPage, then
 * saves the returned hasMore flag and next key for the following call. A false hasMore, a null key
 * or a null page returns Loadable.Empty and leaves the paging state unchanged.
 */
package defpackage

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

abstract class PagingLoader<Content, PageKey>(
    initialPageKey: PageKey?,
) {

    private var isLoading:
        Boolean = false

    private var hasMore:
        Boolean = true

    private var nextPageKey:
        PageKey? = initialPageKey

    val reItems:
        Boolean get() = hasMore

    val reLoading:
        Boolean get() = isLoading

    abstract suspend fun loadPage(
        nextPageKey: PageKey,
    ): PageResult<Content, PageKey>?

    suspend fun loadNext(): Loadable<Content> {

        if (!hasMore) {

            return Loadable
                .Empty()

        }

        val key = nextPageKey
            ?: return Loadable
                .Empty()

        isLoading = true

        val result = try {
            loadPage(key)
        } finally {
            // Cleared in finally so that a throwing or cancelled loadPage never leaves isLoading
            // stuck at true.
            isLoading = false
        }
            ?: return Loadable
                .Empty()

        // Paging state is applied even if the caller gets cancelled meanwhile
        withContext(
            NonCancellable
        ) {

            hasMore = result.hasMore
            nextPageKey = result.nextPageKey

            isLoading = false

        }

        return Loadable.Loaded(
            result.content
        )

    }

}
