/*
 * Wraps a PageFetcher. Events from emitEvent go into a shared flow that replays the latest one,
 * and each PagingData passing through flow updates the cached pages and the loading flag. These
 * are only updated while flow is collected.
 */
package com.galnorix.vmp.common.paging.api

import com.galnorix.core.utils.collections.refill
import com.galnorix.vmp.common.paging.PageFetcher
import com.galnorix.vmp.common.paging.ext.hasNext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach

class Pager<Key : Any, Value : Any>(
    config: PagingConfig<Key>,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {

    private var loading: Boolean = false

    private val pages: MutableList<LoadedPage<Value>> = mutableListOf()

    private val events = MutableSharedFlow<LoadEvent>(replay = 1)

    val flow: Flow<PagingData<Value>> = PageFetcher(
        config = config,
        pagingSourceFactory = ::createPagingSource,
        loadEventProvider = events,
    ).pageEvents.onEach {
        pages.refill(it.pages)
        loading = it.event is PageEvent.Loading
    }

    private fun createPagingSource(): PagingSource<Key, Value> = pagingSourceFactory()

    fun hasPages(): Boolean = pages.hasNext()

    fun isLoading(): Boolean = loading

    suspend fun emitEvent(loadEvent: LoadEvent) {
        // Append requests are dropped while the last emitted event was Loading, but REFRESH is
        // always forwarded.
        if (loading && (loadEvent == LoadEvent.APPEND || loadEvent == LoadEvent.APPEND_ALL)) return
        events.emit(loadEvent)
    }
}
