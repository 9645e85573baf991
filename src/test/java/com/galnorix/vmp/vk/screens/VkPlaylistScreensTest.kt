package com.galnorix.vmp.vk.screens

import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistListScreenDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The playlist screens opened through their directions as the app opens them, against the VK stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkPlaylistScreensTest {
    @Before
    fun start() = VkScreensTestSupport.start()

    @Test
    fun listShowsTheOwnersPlaylists() {
        VkScreensTestSupport.open(VkPlaylistListScreenDirection.Section(TextResource.ofText("My playlists"), null, "playlists_1"))
        idleUntil { shows("My playlists", "Road") }
        Screens.show("vk_playlist_list", root())
        assertTrue(shows("My playlists", "Road", "Ivan Petrov"))
    }
}
