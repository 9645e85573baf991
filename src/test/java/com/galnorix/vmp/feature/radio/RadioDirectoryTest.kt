package com.galnorix.vmp.feature.radio

import com.galnorix.vmp.common.network.model.ApiResponse
import com.galnorix.vmp.plugin.radio.di.RadioPluginComponentHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.junit.Before

/** The radio plugin's calls, made through the app's remote API client to the directory stand-in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RadioDirectoryTest {
    @Before
    fun start() {
        RadioTestApp.start()
    }

    private val source get() = RadioPluginComponentHolder.component.remoteDataSource

    @Test
    fun channelsByIdsSendsPairsAndOnAirDropsEmptyChannels() = runBlocking {
        val channels = (source.channelByIds(listOf("2" to "10", "1" to "30", "9" to "10")) as ApiResponse.Success).data
        assertEquals(listOf("Wave Chill", "Rock Live"), channels.map { it.title })
        assertTrue(channels[0].stream.endsWith("/radio/stream/10/2.wav"))
        // a channel with no playlist answers an empty list: nothing on air
        assertNull((source.channelOnAir("30", "2") as ApiResponse.Success).data)
        assertTrue(source.stationPage("99") is ApiResponse.Error)
    }
}
