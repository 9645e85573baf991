package com.galnorix.vmp.vk.screens

import android.view.View
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.navigation.artist.VkArtistScreenDirection
import com.galnorix.vmp.vk.navigation.catalog.VkCatalogSectionDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The artist page opened through its direction: its tracks, albums and similar artists; following it fills the updates section. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkArtistScreenTest {
    @Before
    fun start() = VkScreensTestSupport.start()

    @Test
    fun showsTheArtistsTracksAlbumsAndArtistsAndFollowsIt() {
        VkScreensTestSupport.open(VkArtistScreenDirection("100"))
        idleUntil { shows("Kino", "Tracks", "Blood Type", "Star Called Sun", "Albums", "Road", "Rock classics", "Similar artists", "Aquarium", "Follow") }
        Screens.show("vk_artist", root())
        val followed = VkScreensTestSupport.server.api.catalog.followed
        root().findViewById<View>(R.id.buttonAdd)!!.performClick()
        idleUntil { 1 to "100" in followed && shows("Following") }
        assertTrue(shows("Following"))
        // the followed artist's update shows in the updates section
        VkScreensTestSupport.open(VkCatalogSectionDirection(TextResource.ofText("Updates"), VkCatalogSectionDirection.Section.UPDATES))
        idleUntil { shows("Updates", "Kino", "2 tracks", "Blood Type") }
        Screens.show("vk_catalog_updates", root())
        assertTrue(shows("Updates", "Kino", "2 tracks", "Blood Type"))
    }

    @Test
    fun aFollowTheServiceRefusesLeavesTheButtonAsItWas() {
        VkScreensTestSupport.open(VkArtistScreenDirection("101"))
        idleUntil { shows("Aquarium", "Follow") }
        // followed elsewhere since the page loaded: the page's follow hash is stale, and the call fails
        val api = VkScreensTestSupport.server.api
        api.catalog.followed += 1 to "101"
        // An exception that no coroutine handles ends the app on a device; here the main thread keeps it.
        val uncaught = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            root().findViewById<View>(R.id.buttonAdd)!!.performClick()
            idleUntil { "vk.com /al_artist.php?act=follow" in api.log }
            val settled = System.currentTimeMillis() + 2_000
            idleUntil { System.currentTimeMillis() > settled }
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), uncaught)
        assertTrue(shows("Aquarium", "Follow") && !shows("Following"))
    }

    @Test
    fun similarArtistsShowAllOpensTheArtistList() {
        VkScreensTestSupport.open(VkArtistScreenDirection("101"))
        idleUntil { shows("Similar artists", "Kino", "DDT") }
        VkScreensTestSupport.clickShowAll("Similar artists")
        idleUntil { VkScreensTestSupport.topScreen() == "VkArtistListFragment" && shows("Similar artists", "Kino", "DDT") }
        Screens.show("vk_artist_similar_all", root())
        assertEquals("VkArtistListFragment", VkScreensTestSupport.topScreen())
    }
}
