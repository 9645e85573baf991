package com.galnorix.vmp.feature.radio

import android.os.Looper
import androidx.media3.common.Player
import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.mapper.RadioChannelToMediaItemMapper
import com.galnorix.vmp.feature.radio.integration.ui.screen.hadler.ChannelItemClickHandler
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentHolder
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.player.service.MusicService
import java.time.Duration
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import server.remote.RemoteApiServer

/**
 * From the app's start (TestApp): App.onCreate registers the radio stream provider (RadioScreensTest's plain
 * application runs no onCreate), so the music service plays a played channel's stream.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RadioPlayTest {
    @Test
    fun theMusicServicePlaysThePlayedChannelsStream() = runBlocking {
        RemoteApiServer.start()
        val page = RadioIntegrationComponentHolder.component.getRadioRepository().observeStationPage("10").toList().last() as CacheFirstFetchResult.Success
        val channel = page.result.channelList.single { it.title == "Wave Chill" }
        ChannelItemClickHandler(RoutingComponentHolder.router, CommonPlayerComponentHolder.component.playerContentManager,
            RadioChannelToMediaItemMapper(RuntimeEnvironment.getApplication())).playChannels(channel, page.result.channelList)

        val service = Robolectric.buildService(MusicService::class.java).create().startCommand(0, 1)
        try {
            val player = service.get().player!!
            var played: String? = null
            for (i in 0 until 1000) {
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
