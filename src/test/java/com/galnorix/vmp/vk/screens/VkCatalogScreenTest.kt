package com.galnorix.vmp.vk.screens

import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.resources.span.string.text.TextResource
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

/** The catalog opened through the direction the drawer's item routes to, against the VK stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkCatalogScreenTest {
    @Before
    fun start() = VkScreensTestSupport.start()

    @Test
    fun generalSectionListsItsBlocksPagesOnScrollAndATrackPlays() {
        VkScreensTestSupport.open(VkCatalogSectionDirection(TextResource.ofText("General"), VkCatalogSectionDirection.Section.GENERAL))
        // the section's first page: two blocks
        idleUntil { shows("Popular tracks", "Blood Type", "Popular playlists", "Rock classics") }
        Screens.show("vk_catalog_general", root())
        assertTrue(!shows("Your library"))
        // scrolling to the end loads the next page of blocks
        val list = root().findViewById<RecyclerView>(R.id.list)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil { list.adapter!!.itemCount == 4 }
        list.scrollToPosition(2)
        idleUntil { shows("Your library") }
        assertEquals(4, list.adapter!!.itemCount)
        // a tap on a block's track plays it
        VkScreensTestSupport.clickRow("Golden City")
        idleUntil { CurrentTrackUseCase.asStateFlow().value?.track?.title == "Golden City" }
        assertEquals("Golden City", CurrentTrackUseCase.asStateFlow().value?.track?.title)
    }

    @Test
    fun exploreListsABlockPerArtistAndShowAllOpensTheArtistsTracks() {
        VkScreensTestSupport.open(VkCatalogSectionDirection(TextResource.ofText("Explore"), VkCatalogSectionDirection.Section.EXPLORE))
        idleUntil { shows("Kino", "Blood Type", "Aquarium", "Golden City") }
        Screens.show("vk_catalog_explore", root())
        // the block's "show all" opens its own track list, the whole of the artist's tracks
        VkScreensTestSupport.clickShowAll("Kino")
        idleUntil { VkScreensTestSupport.topScreen() == "VkTrackListFragment" && shows("Kino", "Blood Type", "Star Called Sun") }
        Screens.show("vk_catalog_show_all_tracks", root())
        assertEquals("VkTrackListFragment", VkScreensTestSupport.topScreen())
        assertTrue(!shows("Golden City"))
    }

    @Test
    fun exploreEndsWithPlaylistsMadeForTheUserAndRecommendedOnesThatOpen() {
        VkScreensTestSupport.open(VkCatalogSectionDirection(TextResource.ofText("Explore"), VkCatalogSectionDirection.Section.EXPLORE))
        idleUntil { shows("Kino") }
        // the last page: each card read from the onclick call that opens its playlist
        val list = root().findViewById<RecyclerView>(R.id.list)!!
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); shows("Made for you", "Road", "Recommended playlists", "Rock classics", "100% match") }
        Screens.show("vk_catalog_explore_playlists", root())
        assertTrue(shows("Made for you", "Road", "Recommended playlists", "Rock classics", "100% match"))
        // a recommended playlist opens by its owner and id, with its tracks
        VkScreensTestSupport.click(root(), "Rock classics")
        idleUntil { VkScreensTestSupport.topScreen() == "PlaylistDetailsFragment" && shows("Blood Type", "Golden City", "What Is Autumn") }
        assertTrue(shows("Blood Type", "Golden City", "What Is Autumn"))
        // one made for the user opens as the user's own
        NavigatorProvider.navigator.goBack()
        idleUntil { shows("Made for you", "Road") }
        Screens.show("vk_catalog_explore_made_for_you", root())
        VkScreensTestSupport.click(root(), "Road")
        idleUntil { VkScreensTestSupport.topScreen() == "PlaylistDetailsFragment" && shows("Blood Type", "Star Called Sun", "Train on Fire") }
        assertTrue(shows("Blood Type", "Star Called Sun", "Train on Fire"))
    }

    @Test
    fun popularPlaylistsShowAllOpensThePlaylistList() {
        VkScreensTestSupport.open(VkCatalogSectionDirection(TextResource.ofText("General"), VkCatalogSectionDirection.Section.GENERAL))
        idleUntil { shows("Popular playlists", "Rock classics") }
        VkScreensTestSupport.clickShowAll("Popular playlists")
        idleUntil { VkScreensTestSupport.topScreen() == "VkPlaylistListFragment" && shows("Popular playlists", "Rock classics", "Road") }
        Screens.show("vk_catalog_show_all_playlists", root())
        assertEquals("VkPlaylistListFragment", VkScreensTestSupport.topScreen())
        assertTrue(!shows("Popular tracks"))
    }
}
