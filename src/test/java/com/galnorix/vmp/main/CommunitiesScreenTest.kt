package com.galnorix.vmp.main

import com.galnorix.vmp.Screens
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.ui.activity.main.MainActivity
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.config.ConfigServer
import server.vk.VkStubData
import server.vk.VkStubServer

/**
 * The user's communities as the drawer's item opens them in the main activity, from the app's start,
 * signed in on the VK stand-in. A class of its own: the account holder keeps the session in the
 * first test's app (one per process, as on a device), where the list's requests would not find it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CommunitiesScreenTest {
    companion object {
        /** Up before the app starts, so the app's HTTP clients trust the stand-ins' hosts. */
        @BeforeClass @JvmStatic
        fun servers() {
            VkStubServer.start()
            ConfigServer.start().configs["main_config"] = SettingsTestSupport.mainConfig()
        }
    }

    @Test
    fun communitiesListWithTheirAudioCountsOneAudioAmongThem() {
        val server = VkStubServer.start()
        server.data.groups += VkStubData.Group(202, "Jazz Corner", "jazz", "Music").apply { members += 1 }
        server.data.tracks += VkStubData.Track(-202, 1, "102", "DDT", "Rain", 200)
        runBlocking {
            val cookies = VkAccountManagerComponentHolder.component.cookieProvider
            cookies.applyCookie("remixsid=" + server.api.signIn("user@example.com"))
            cookies.putCookie("uid", "1")
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // as the drawer's Communities item does
        main.openCommunities()
        fun shown() = Screens.texts(main.window.decorView)
        SettingsTestSupport.idleUntil(60_000) { "Jazz Corner" in shown() }
        Screens.show("communities", main.window.decorView)
        assertTrue(shown().toString(), shown().containsAll(listOf("Music • 5 audios", "Music • 1 audio")))
    }
}
