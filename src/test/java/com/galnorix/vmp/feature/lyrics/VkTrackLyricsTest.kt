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
import org.junit.Assert.assertEquals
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
    fun aVkTrackShowsVksOwnLyricsBeforeTheLyricsServicesWhichAnswerWhereVkHasNone() = runBlocking {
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

        suspend fun play(title: String) = VkTrackPlayAction.play(VkIntegrationComponentHolder.vkSearchUseCase().search(title).filterIsInstance<VkTrackListCatalogBlock>().single().trackList)
        fun lyrics(title: String, line: String): LyricsBottomSheet {
            idleUntil(60_000) { sheet.isExpanded && activity.findViewById<TextView>(R.id.titleText)?.text?.toString() == title }
            activity.findViewById<View>(R.id.features_image_first)!!.performClick()
            var shown: LyricsBottomSheet? = null
            idleUntil(60_000) {
                shown = activity.supportFragmentManager.fragments.filterIsInstance<LyricsBottomSheet>().firstOrNull()
                shown?.view?.let { v -> Screens.texts(v).any { line in it } } == true
            }
            return shown!!
        }

        fun vkAsked() = server.api.log.count { it.endsWith("?act=get_lyrics") }
        val asked = vkAsked()
        play("Blood Type")
        idleUntil(60_000) { activity.findViewById<TextView>(R.id.sheet_text_second)?.text?.toString() == "Blood Type" }
        activity.findViewById<View>(R.id.sheet_container)!!.performClick()
        val vk = lyrics("Blood Type", "Night train leaving on the hour")
        val texts = Screens.texts(vk.requireView())
        assertTrue(texts.toString(), "Blood Type" in texts && texts.any { "Someone waves from the platform" in it } && texts.none { "Snow on the rails" in it })
        Screens.show("player_lyrics_vk", vk.requireView())

        // VK holds no lyrics for "Star Called Sun": the lyrics services' come
        vk.dismiss()
        play("Star Called Sun")
        val services = lyrics("Star Called Sun", "Light above the quiet town")
        assertTrue(Screens.texts(services.requireView()).toString(), Screens.texts(services.requireView()).any { "Warm upon the faces there" in it })
        assertEquals(asked + 2, vkAsked())
    }
}
