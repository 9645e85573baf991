package com.galnorix.vmp.feature.radio

import android.os.Looper
import androidx.media3.common.Player
import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.RadioChannelMediaItem
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.RadioMediaMusicServiceDataProvider
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.RadioMediaNotificationActionProvider
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.mapper.RadioChannelToMediaItemMapper
import com.galnorix.vmp.feature.radio.integration.ui.screen.hadler.ChannelItemClickHandler
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentHolder
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.player.service.MusicService
import java.time.Duration
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import server.remote.RemoteApiServer

/** From the app's start (TestApp): the click handler hands the channel to the player, whose data provider resolves its stream, and the music service plays it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RadioPlayTest {
    @Test
    fun playingAStationMakesItTheCurrentTrackWithItsStream() = runBlocking {
        RemoteApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        val repository = RadioIntegrationComponentHolder.component.getRadioRepository()
        val page = repository.observeStationPage("10").toList().last() as CacheFirstFetchResult.Success
        val channel = page.result.channelList.single { it.title == "Wave Chill" }
        val mapper = RadioChannelToMediaItemMapper(app)
        ChannelItemClickHandler(RoutingComponentHolder.router, CommonPlayerComponentHolder.component.playerContentManager, mapper)
            .playChannels(channel, page.result.channelList)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (CurrentTrackUseCase.asStateFlow().value?.track != null) return@repeat
            Thread.sleep(50)
        }
        val playing = CurrentTrackUseCase.asStateFlow().value!!.track as RadioChannelMediaItem
        assertEquals("Wave Chill", playing.title)
        assertEquals("Wave FM", playing.artistName)
        // without a known stream the provider asks the directory for the channel's stream
        val provider = RadioMediaMusicServiceDataProvider(repository, RadioMediaNotificationActionProvider())
        assertTrue(provider.provideMediaUrl(playing.copy(streamUrl = null)).endsWith("/radio/stream/10/2.wav"))

        // the music service plays the channel's stream, by the provider the radio initializer registered at the app's start
        val service = Robolectric.buildService(MusicService::class.java).create().startCommand(0, 1)
        try {
            val player = service.get().player!!
            var played: String? = null
            for (i in 0 until 200) {
                if (player.playbackState == Player.STATE_READY && player.playWhenReady) played = player.currentMediaItem?.localConfiguration?.uri?.toString()
                if (played != null) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            assertTrue("$played", played!!.endsWith("/radio/stream/10/2.wav"))
        } finally {
            service.destroy()
        }
    }
}
