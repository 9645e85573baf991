/*
 * Keeps a local page list in step with a PageFetcher flow, which must be collected for pages and
 * endReached to change. dispatchLoad pushes load requests into the shared flow that the fetcher
 * reads.
 */
package defpackage

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach

internal class Pager<Key : Any, Value : Any>(
    config: PagingConfig,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {

    private val _pages = ArrayList<PageItem<Value>>()
    val pages: List<PageItem<Value>> = _pages
    private val loadEvents = MutableSharedFlow<LoadType>(1)
    val flow = PageFetcher<Key, Value>(config, { pagingSourceFactory() }, loadEvents).flow().onEach {
        PagingCursor.update(_pages, it.pages)
        endReached = it.loadState is LoadState.Complete
    }
    var endReached = false
        private set

    suspend fun dispatchLoad(loadEvent: LoadType) {
        // Once the source has reported Complete, append requests are dropped.
        if (endReached && (loadEvent == LoadType.APPEND || loadEvent == LoadType.APPEND_ALL)) {
            return
        }
        loadEvents.emit(loadEvent)
    }

    fun hasNoPages() = PagingUtils.isEmpty(_pages)
}
