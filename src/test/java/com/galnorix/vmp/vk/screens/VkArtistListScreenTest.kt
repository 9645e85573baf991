package com.galnorix.vmp.vk.screens

import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.navigation.artist.VkArtistListScreenDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** An artist list section opened through its direction: the stand-in's artists, page after page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkArtistListScreenTest {
    @Before
    fun start() = VkScreensTestSupport.start()

    @Test
    fun listsTheSectionsArtistsPageAfterPage() {
        VkScreensTestSupport.open(VkArtistListScreenDirection.Section(TextResource.ofText("My artists"), null, "artists_1"))
        // the section's first page holds two artists; the third comes with the next page
        idleUntil { shows("My artists", "Kino", "Aquarium", "DDT") }
        Screens.show("vk_artist_list", VkScreensTestSupport.root())
        assertTrue(shows("My artists", "Kino", "Aquarium", "DDT"))
    }
}
