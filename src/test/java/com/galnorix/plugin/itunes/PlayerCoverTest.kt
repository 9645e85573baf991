package com.galnorix.plugin.itunes

import com.galnorix.vmp.common.player.data.model.CommonMediaTrack
import com.galnorix.vmp.common.player.data.model.PlayerTrackCustomCover
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.vk.screens.VkScreensTestSupport
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import server.itunes.ItunesServer

/** The player's artwork for a playing track that has none of its own: iTunes search as the player's queue asks it, from the app's start (TestApp). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PlayerCoverTest {

    private class Song(override val id: String, override val title: String, override val artistName: String) : CommonMediaTrack {
        override val albumTitle = ""
        override val uri = ""
        override val duration = 200
        override val coverUrl = ""
        override val isExplicit = false
    }

    @Test
    fun aPlayingTrackWithoutCoverGetsTheITunesArtworkOfItsTitleAndNoneForAnUnknownSong() {
        VkScreensTestSupport.start()
        ItunesServer.start()
        val manager = CommonPlayerComponentHolder.component.playerContentManager
        val covers = mutableListOf<PlayerTrackCustomCover>()
        manager.observeCovers().subscribe { covers += it }

        val known = Song("s1", "Glass Garden", "Mira Stone feat. Somebody")
        manager.updateQueue(listOf(known), known)
        idleUntil { covers.any { it.track === known } }
        assertEquals("https://is1-ssl.mzstatic.com/image/thumb/Music/1100/500x500bb.jpg", covers.last { it.track === known }.coverUrl)

        val unknown = Song("s2", "No Such Song", "Nobody")
        manager.updateQueue(listOf(unknown), unknown)
        idleUntil { covers.any { it.track === unknown } }
        assertEquals("", covers.last { it.track === unknown }.coverUrl)
    }
}
