package com.galnorix.vmp.feature.lyrics

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import com.galnorix.vmp.feature.lyrics.ui.screen.LyricsBottomSheet
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.PlayerBottomSheetView
import com.galnorix.vmp.settings.SettingsTestSupport.idleUntil
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.model.item.catalog.VkTrackListCatalogBlock
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackPlayAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.itunes.ItunesServer
import server.lyrics.LyricsServers
import server.vk.VkStubServer

/**
 * From the app's start (TestApp), signed in on the VK stand-in: the full player's lyrics button for a playing VK track.
 * Its own class: a track played in one test of a class stays the player's track in the next (PlayerLyricsTest plays a radio channel).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkTrackLyricsTest {

    @Test
    fun aVkTrackShowsVksOwnLyricsBeforeTheLyricsServices() = runBlocking {
        // the lyrics services know Kino's "Blood Type" too; VK's own provider is asked first
        LyricsServers.start()
        ItunesServer.start()
        val server = VkStubServer.start()
        val cookies = VkAccountManagerComponentHolder.component.cookieProvider
        cookies.applyCookie("remixsid=" + server.api.signIn("user@example.com"))
        cookies.putCookie("uid", "1")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val sheet = PlayerBottomSheetView(activity)
        activity.setContentView(CoordinatorLayout(activity).apply { addView(sheet, CoordinatorLayout.LayoutParams(-1, -1)) })
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(activity, ActivityLaunchersRegistry(), android.R.id.content, {}, {})

        VkTrackPlayAction.play(VkIntegrationComponentHolder.vkSearchUseCase().search("Blood Type").filterIsInstance<VkTrackListCatalogBlock>().single().trackList)
        idleUntil(15_000) { activity.findViewById<TextView>(R.id.sheet_text_second)?.text?.toString() == "Blood Type" }
        activity.findViewById<View>(R.id.sheet_container)!!.performClick()
        idleUntil(15_000) { sheet.isExpanded && activity.findViewById<TextView>(R.id.titleText)?.text?.toString() == "Blood Type" }

        activity.findViewById<View>(R.id.features_image_first)!!.performClick()
        var shown: LyricsBottomSheet? = null
        idleUntil(15_000) {
            shown = activity.supportFragmentManager.fragments.filterIsInstance<LyricsBottomSheet>().firstOrNull()
            shown?.view?.let { v -> Screens.texts(v).any { "Night train leaving on the hour" in it } } == true
        }
        val texts = Screens.texts(shown!!.requireView())
        assertTrue(texts.toString(), "Blood Type" in texts && texts.any { "Someone waves from the platform" in it } && texts.none { "Snow on the rails" in it })
        Screens.show("player_lyrics_vk", shown!!.requireView())
    }
}
