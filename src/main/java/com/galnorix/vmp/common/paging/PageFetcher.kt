package com.galnorix.vmp.common.paging

import com.galnorix.core.utils.collections.setFirstMatch
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.paging.api.LoadEvent
import com.galnorix.vmp.common.paging.api.LoadType
import com.galnorix.vmp.common.paging.api.LoadedPage
import com.galnorix.vmp.common.paging.api.PageEvent
import com.galnorix.vmp.common.paging.api.PagingConfig
import com.galnorix.vmp.common.paging.api.PagingData
import com.galnorix.vmp.common.paging.api.PagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

/**
 * Responsible for handling logic regarding the loading and caching of next pages based on the most
 * recent page requests.
 *
 * @param pagingSourceFactory Function that instantiates the [PagingSource] used to load pages.
 *   It is called lazily, once.
 * @param loadEventProvider Flow of load events indicating the hint to load more data.
 */
internal class PageFetcher<Key : Any, Value : Any>(
    val config: PagingConfig<Key>,
    pagingSourceFactory: () -> PagingSource<Key, Value>,
    loadEventProvider: Flow<LoadEvent>
) {
    private val pagingSource by lazyNone(pagingSourceFactory)
    private var state = PagingState<Key, Value>(pages = listOf())

    // Exposed property that is a representation of a flow of page updates.
    val pageEvents: Flow<PagingData<Value>> = loadEventProvider.transform { loadEvent ->
        if (loadEvent == LoadEvent.REFRESH) {
            // State is cleared before the Loading emission, so a refresh reports Loading with no
            // pages.
            state = PagingState(listOf())
        }
        when (loadEvent) {
            LoadEvent.APPEND,
            LoadEvent.REFRESH -> handleSingleLoad(this, loadEvent)
            LoadEvent.APPEND_ALL -> handleMultipleLoads(this)
        }
    }

    var loading = false

    private fun PagingSource.LoadResult.Page<Key, Value>.hasNext(): Boolean =
        nextKey != null

    /**
     * An empty state counts as having a next page, so the first load is always attempted.
     */
    private fun PagingState<Key, Value>.hasNext(): Boolean =
        pages.isEmpty() || pages.last().hasNext()

    private fun PagingState<Key, Value>.toPagingData(event: PageEvent<Value>): PagingData<Value> =
        PagingData(
            event = event,
            pages = pages.map { it.toLoadedPage() },
            hasNext = hasNext()
        )

    private fun toPageEvent(loadResult: PagingSource.LoadResult<Key, Value>): PageEvent<Value> =
        when (loadResult) {
            is PagingSource.LoadResult.Empty -> PageEvent.Empty
            is PagingSource.LoadResult.Page -> addPage(loadResult)
            is PagingSource.LoadResult.Error -> PageEvent.Error(loadResult.error)
        }

    private fun LoadEvent.toLoadType(): LoadType =
        when (this) {
            LoadEvent.APPEND, LoadEvent.APPEND_ALL -> LoadType.APPEND
            LoadEvent.REFRESH -> LoadType.REFRESH
        }

    @Suppress("UNCHECKED_CAST")
    private fun PagingSource.LoadResult.Page<Key, Value>.toLoadedPage(): LoadedPage<Value> =
        LoadedPage(
            data = data as Value,
            hasNext = hasNext()
        )

    /**
     * Adds the loaded page to the state, or replaces the first page with the same key.
     */
    private fun addPage(
        pageLoadResult: PagingSource.LoadResult.Page<Key, Value>
    ): PageEvent<Value> {
        // The stored list is copied, so the previous state's list is not changed.
        val pages = state.pages.toMutableList()
        // A page with the same key is replaced; otherwise the page is appended
        val isReplace = pages.setFirstMatch(pageLoadResult) { page -> page.key == pageLoadResult.key }
        if (!isReplace) pages.add(pageLoadResult)

        state = PagingState(pages = pages)

        val page = pageLoadResult.toLoadedPage()
        // The index is looked up in the updated list. A replaced page keeps its old position, and
        // an added page gets the last index, e.g. 3 when three pages were stored before.
        val pageIndex = state.pages.indexOfLast { it.key == pageLoadResult.key }

        return if (isReplace) {
            PageEvent.Success.Replace(page, pageIndex)
        } else {
            PageEvent.Success.Add(page, pageIndex)
        }
    }

    private suspend fun fetchNext(loadType: LoadType): Flow<PagingData<Value>> {
        val lastPage = state.pages.lastOrNull()
        // With no pages, as right after a refresh, loading starts from config.initialKey.
        // Otherwise it continues from the last page's nextKey.
        val key = lastPage?.nextKey ?: config.initialKey
        val params = PagingSource.LoadParams(loadType, key, config.initialKey)
        // The second map must read state after toPageEvent has run, so every emitted PagingData
        // already includes the page it reports.
        return pagingSource.load(params).map { toPageEvent(it) }.map { state.toPagingData(it) }
    }

    /**
     * Loads a single page with the load type matching the loadEvent.
     */
    private suspend fun handleSingleLoad(
        collector: FlowCollector<PagingData<Value>>, loadEvent: LoadEvent
    ) {
        loading = true
        collector.emit(state.toPagingData(PageEvent.Loading))

        if (state.hasNext()) {
            val loadType = loadEvent.toLoadType()
            val pagingData = fetchNext(loadType)
            // The loading flag is cleared before the load result is emitted.
            loading = false
            collector.emitAll(pagingData)
        } else {
            val pagingData = state.toPagingData(PageEvent.Empty)
            loading = false
            collector.emit(pagingData)
            return
        }
    }

    /**
     * Appends pages one after another until there is no next page.
     */
    private suspend fun handleMultipleLoads(
        collector: FlowCollector<PagingData<Value>>
    ) {
        loading = true
        collector.emit(state.toPagingData(PageEvent.Loading))

        if (state.hasNext()) {
            // Each pass reads the key from the last stored page, so the loop advances only because
            // addPage stores each new page while emitAll collects it.
            while (state.hasNext()) {
                val pageCount = state.pages.size
                collector.emitAll(fetchNext(LoadType.APPEND))
                if (state.pages.size == pageCount) break
            }
            loading = false
        } else {
            val pagingData = state.toPagingData(PageEvent.Empty)
            loading = false
            collector.emit(pagingData)
            return
        }
    }
}
