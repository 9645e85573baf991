package com.galnorix.vmp.feature.radio

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import com.galnorix.vmp.R
import com.galnorix.vmp.app.AppDeepLinkHandler
import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.PlayerBottomSheetView
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.mapper.RadioChannelToMediaItemMapper
import com.galnorix.vmp.feature.radio.integration.ui.screen.hadler.ChannelItemClickHandler
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentHolder
import com.galnorix.vmp.player.Tones.until
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.player.service.MusicService
import com.galnorix.vmp.settings.SettingsTestSupport.findText
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.audio.AudioServer
import server.remote.RemoteApiServer

/**
 * From the app's start (TestApp): App.onCreate registers the radio stream provider, so the music service plays a played
 * channel's stream, and the stream a link names; the mini player and the full player show them as the main activity does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RadioPlayTest {
    private lateinit var activity: RadioScreensTest.Host
    private lateinit var sheet: PlayerBottomSheetView
    private var service: ServiceController<MusicService>? = null
    private val player get() = service!!.get().player!!

    @Before
    fun start() {
        RemoteApiServer.start()
        // Animators end at once: the player's animations would otherwise hold the paused clock's frames.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        val controller = Robolectric.buildActivity(RadioScreensTest.Host::class.java).create()
        activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        sheet = PlayerBottomSheetView(activity)
        activity.setContentView(CoordinatorLayout(activity).apply { addView(sheet, CoordinatorLayout.LayoutParams(-1, -1)) })
        controller.start().resume().visible()
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(activity, activity.launchersRegistry, android.R.id.content, {}, {})
    }

    @After
    fun stop() {
        service?.destroy()
    }

    private fun startService() {
        service = Robolectric.buildService(MusicService::class.java).create().startCommand(0, 1)
    }

    private fun miniPlayerShows() = activity.findViewById<TextView>(R.id.sheet_text_second)!!.text.toString()

    @Test
    fun aPlayedChannelPlaysOnAndThePlayerAndItsSheetPauseAndPlayIt() = runBlocking {
        val page = RadioIntegrationComponentHolder.component.getRadioRepository().observeStationPage("10").toList().last() as CacheFirstFetchResult.Success
        val channel = page.result.channelList.single { it.title == "Wave Chill" }
        startService()
        val loads = AtomicInteger()
        player.addAnalyticsListener(object : AnalyticsListener {
            override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, info: LoadEventInfo, data: MediaLoadData) {
                loads.incrementAndGet()
            }
        })
        ChannelItemClickHandler(RoutingComponentHolder.router, CommonPlayerComponentHolder.component.playerContentManager,
            RadioChannelToMediaItemMapper(RuntimeEnvironment.getApplication())).playChannels(channel, page.result.channelList)

        // A live stream: it plays on past its first seconds, at the pace of playback, from one request.
        until { player.playWhenReady && player.currentPosition > 10_000 }
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/radio/stream/10/2.wav"))
        activity.findViewById<View>(R.id.sheet_image_third)!!.performClick()
        until { !player.playWhenReady }
        activity.findViewById<View>(R.id.sheet_image_third)!!.performClick()
        until { player.playWhenReady }
        // The full player's cover opens the channel's sheet, whose play pauses the channel playing.
        activity.findViewById<View>(R.id.sheet_container)!!.performClick()
        until { sheet.isExpanded }
        activity.findViewById<View>(R.id.coverCard)!!.performClick()
        var details: View? = null
        until {
            details = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog?.window?.decorView
            details?.let { findText(it, "Slow songs for the evening") } != null
        }
        findText(details!!, "Play")!!.performClick()
        until { !player.playWhenReady }
        assertEquals(1, loads.get())
    }

    @Test
    fun theStreamLinkPlaysItsStreamUnderItsTitle() {
        val stream = AudioServer.start().add("night-owl", 60_000, 330)
        AppDeepLinkHandler(activity).handlePath(Uri.parse("vmp://main/radio/channel?title=Night%20Owl&stream=" + Uri.encode(stream)))
        startService()
        until { miniPlayerShows() == "Night Owl" && player.playWhenReady && player.currentPosition > 0 }
        assertEquals(stream, player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // With neither an id and station_id nor a title and stream, the link is ignored.
        AppDeepLinkHandler(activity).handlePath(Uri.parse("vmp://main/radio/channel?title=Other&id=1"))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertEquals("Night Owl", miniPlayerShows())
        assertEquals(stream, player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
