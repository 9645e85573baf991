package com.galnorix.vmp.common.paging

import com.galnorix.core.utils.paging.PagingContent
import com.galnorix.core.utils.paging.PagingLoader
import com.galnorix.vmp.common.paging.api.LoadEvent
import com.galnorix.vmp.common.paging.api.PageEvent
import com.galnorix.vmp.common.paging.api.Pager
import com.galnorix.vmp.common.paging.api.PagingConfig
import com.galnorix.vmp.common.paging.api.PagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PagerTest {

    /** Pages of two items over an in-memory list, keyed by offset. */
    private val source = object : PagingSource<Int, List<Int>> {
        val data = (1..5).toList()
        override suspend fun load(params: PagingSource.LoadParams<Int>) = flowOf(
            PagingSource.LoadResult.Page<Int, List<Int>>(
                data.drop(params.key).take(2), null, params.key, (params.key + 2).takeIf { it < data.size }
            )
        )
    }

    @Test
    fun refreshLoadsTheFirstPageAndAppendAllTheRestThenNoMorePages() = runBlocking {
        val pager = Pager(PagingConfig(initialKey = 0)) { source }
        // REFRESH: Loading + first page; APPEND_ALL: Loading + two more pages.
        val emitted = async(Dispatchers.Unconfined) { pager.flow.take(5).toList() }
        pager.emitEvent(LoadEvent.REFRESH)
        assertTrue(pager.hasPages())
        pager.emitEvent(LoadEvent.APPEND_ALL)
        val last = withTimeout(5_000) { emitted.await() }.last()

        assertEquals((1..5).toList(), last.pages.flatMap { it.data })
        assertEquals(2, (last.event as PageEvent.Success).pageIndex)
        assertFalse(pager.hasPages())
    }

    @Test
    fun appendAllStopsAtAPageThatFailsToLoad() = runBlocking {
        val failing = object : PagingSource<Int, List<Int>> {
            override suspend fun load(params: PagingSource.LoadParams<Int>) = flowOf<PagingSource.LoadResult<Int, List<Int>>>(
                if (params.key == 0) PagingSource.LoadResult.Page<Int, List<Int>>(listOf(1, 2), null, 0, 2)
                else PagingSource.LoadResult.Error<List<Int>>(IllegalStateException("offline"))
            )
        }
        val pager = Pager(PagingConfig(initialKey = 0)) { failing }
        val events = mutableListOf<Any>()
        val collecting = launch(Dispatchers.Unconfined) { pager.flow.take(10).collect { events += it.event } }
        pager.emitEvent(LoadEvent.REFRESH)
        pager.emitEvent(LoadEvent.APPEND_ALL)
        delay(300)
        collecting.cancel()

        // REFRESH: Loading + first page; APPEND_ALL: Loading + the error, and no load after it.
        assertEquals(4, events.size)
        assertTrue(events.last() is PageEvent.Error<*>)
    }

    @Test
    fun aPageThatFailsToLoadLeavesTheLoaderReadyForTheNextLoad() = runBlocking {
        val loader = object : PagingLoader<List<Int>, Int>(0) {
            override suspend fun fetchPage(pageKey: Int?): PagingContent<List<Int>, Int>? = error("offline")
        }
        assertTrue(runCatching { loader.loadNext() }.isFailure)
        // Screens load the next page only while the loader is not loading.
        assertFalse(loader.isLoading)
    }
}
