package com.galnorix.vmp.feature.lyrics

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import com.galnorix.vmp.feature.lyrics.ui.screen.LyricsBottomSheet
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.PlayerBottomSheetView
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.mapper.RadioChannelToMediaItemMapper
import com.galnorix.vmp.feature.radio.integration.ui.screen.hadler.ChannelItemClickHandler
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentHolder
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.settings.SettingsTestSupport.idleUntil
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.itunes.ItunesServer
import server.lyrics.LyricsServers
import server.radio.RadioServer
import server.remote.RemoteApiServer

/** From the app's start (TestApp): the full player's lyrics button opens the lyrics sheet for the playing track (a radio channel's song on air). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PlayerLyricsTest {
    @After
    fun clock() {
        RadioServer.start().clock = { System.currentTimeMillis() / 1000 }
    }

    @Test
    fun lyricsButtonOpensTheSheetForTheSongOnAir() = runBlocking {
        LyricsServers.start()
        ItunesServer.start()
        // the clock's first slot: Wave Chill plays Lune's "Quiet Harbour"
        RadioServer.start().clock = { 0L }
        RemoteApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val sheet = PlayerBottomSheetView(activity)
        activity.setContentView(CoordinatorLayout(activity).apply { addView(sheet, CoordinatorLayout.LayoutParams(-1, -1)) })
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(activity, ActivityLaunchersRegistry(), android.R.id.content, {}, {})

        val repository = RadioIntegrationComponentHolder.component.getRadioRepository()
        val page = repository.observeStationPage("10").toList().last() as CacheFirstFetchResult.Success
        val channel = page.result.channelList.single { it.title == "Wave Chill" }
        ChannelItemClickHandler(RoutingComponentHolder.router, CommonPlayerComponentHolder.component.playerContentManager, RadioChannelToMediaItemMapper(app))
            .playChannels(channel, page.result.channelList)
        // the mini player shows the song on air; a tap on it opens the full player
        idleUntil(60_000) { activity.findViewById<TextView>(R.id.sheet_text_second)?.text?.toString() == "Quiet Harbour" }
        activity.findViewById<View>(R.id.sheet_container)!!.performClick()
        idleUntil(60_000) { sheet.isExpanded && activity.findViewById<TextView>(R.id.titleText)?.text?.toString() == "Quiet Harbour" }

        activity.findViewById<View>(R.id.features_image_first)!!.performClick()
        var shown: LyricsBottomSheet? = null
        idleUntil(60_000) {
            shown = activity.supportFragmentManager.fragments.filterIsInstance<LyricsBottomSheet>().firstOrNull()
            shown?.view?.let { v -> Screens.texts(v).any { it.startsWith("Quiet harbour, boats asleep") } } == true
        }
        val texts = Screens.texts(shown!!.requireView())
        assertTrue(texts.toString(), "Quiet Harbour" in texts && "Lune" in texts && texts.any { it.startsWith("Quiet harbour, boats asleep") })
        Screens.show("player_lyrics", shown!!.requireView())
    }
}
