package com.galnorix.vmp.youtube

import com.galnorix.vmp.youtube.integration.di.YouTubeIntegrationComponentHolder
import com.galnorix.vmp.youtube.integration.model.YouTubeContentOwner
import com.galnorix.vmp.youtube.integration.model.item.YouTubeArtistItem
import com.galnorix.vmp.youtube.integration.model.item.YouTubePlaylistItem
import com.galnorix.vmp.youtube.integration.model.item.YouTubeTrackItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import server.youtube.YouTubeServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class YouTubeSearchTest {

    companion object {
        @BeforeClass @JvmStatic fun servers() = YouTubeServer.start()
    }

    private val repository get() = YouTubeIntegrationComponentHolder.searchRepository

    @Test
    fun searchGivesBlocksOfPlayableTracksAlbumsAndArtists() = runBlocking {
        val blocks = repository.search("aurora")
        assertEquals(listOf("Songs", "Albums", "Artists"), blocks.map { it.title })

        val tracks = blocks[0].content.map { it as YouTubeTrackItem }
        assertEquals(listOf("yt-nl-001", "yt-ss-002"), tracks.map { it.id })
        val first = tracks[0]
        assertEquals(YouTubeContentOwner.Artist.ArtistList(listOf("Aurora Fields")), first.owner)
        assertEquals(184, first.duration)
        assertEquals("https://lh3.googleusercontent.com/MPREpolar=w120-h120", first.cover)
        assertEquals(false, first.locked)

        val album = blocks[1].content.single() as YouTubePlaylistItem
        assertEquals("Polar Nights" to 2020, album.title to album.year)
        assertEquals("Aurora Fields", (blocks[2].content.single() as YouTubeArtistItem).name)
    }

    @Test
    fun explicitBadgeAndPlaylistOwnerAreReadAndNoMatchGivesNoBlocks() = runBlocking {
        assertTrue((repository.search("city rain").first().content.single() as YouTubeTrackItem).explicit)
        val playlist = repository.search("night drive").single().content.single() as YouTubePlaylistItem
        assertEquals(YouTubeContentOwner.User("YouTube Music"), playlist.owner)
        assertTrue(repository.search("no such song").isEmpty())
    }
}
