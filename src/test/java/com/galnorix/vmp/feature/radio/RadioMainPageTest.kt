package com.galnorix.vmp.feature.radio

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** A station's page, from the directory stand-in through the repository and its cache. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RadioMainPageTest {
    @Before
    fun start() {
        RadioTestApp.start()
    }

    private val repository get() = RadioIntegrationComponentHolder.component.getRadioRepository()

    @Test
    fun stationPageComesFromTheCacheOnceFetched() = runBlocking {
        val first = repository.observeStationPage("20").toList()
        assertEquals(listOf(CacheFirstFetchResult.Source.REMOTE), first.map { (it as CacheFirstFetchResult.Success).source })
        // the cached page is actual for a day: the second look is answered from the cache only
        val again = repository.observeStationPage("20").toList().single() as CacheFirstFetchResult.Success
        assertEquals(CacheFirstFetchResult.Source.LOCAL, again.source)
        assertEquals(listOf("Jazz Classics"), again.result.channelList.map { it.title })
        assertTrue(repository.fetchChannelStream("20", "1").endsWith("/radio/stream/20/1.wav"))
        assertTrue(repository.observeStationPage("99").toList().single() is CacheFirstFetchResult.RemoteError)
        assertEquals(setOf("Late Night Walk", "Velvet", "Midtown"), repository.observeChannelHistory("20", "1").first().map { it.title }.toSet())
    }
}
