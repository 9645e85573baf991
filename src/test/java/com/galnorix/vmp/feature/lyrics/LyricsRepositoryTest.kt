package com.galnorix.vmp.feature.lyrics

import com.galnorix.plugin.lyrics.di.LyricsPluginComponentHolder
import com.galnorix.vmp.feature.lyrics.api.DefaultLyricsRequest
import com.galnorix.vmp.feature.lyrics.api.Lyrics
import com.galnorix.vmp.feature.lyrics.api.LyricsProvider
import com.galnorix.vmp.feature.lyrics.api.LyricsRepositoryImpl
import com.galnorix.vmp.feature.lyrics.api.LyricsRequest
import com.galnorix.vmp.feature.lyrics.di.LyricsComponent
import com.galnorix.vmp.feature.lyrics.di.LyricsComponentHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import server.lyrics.LyricsServers

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LyricsRepositoryTest {

    companion object {
        @BeforeClass @JvmStatic fun servers() = LyricsServers.start()
    }

    private fun lyrics(track: String, artist: String) = runBlocking {
        (LyricsComponentHolder.getComponent() as LyricsComponent).repository
            .searchLyrics(DefaultLyricsRequest(track, artist))?.text
    }

    @Test
    fun eachProviderAnswersForTheSongsItKnows() {
        // lrclib, with "(Remastered)" stripped from the title
        assertEquals("Summer static on the radio\nSongs we used to know\nTurn it up and let it go",
            lyrics("Summer Static (Remastered)", "Aurora Fields"))
        // Musixmatch, whose calls carry the request signature
        assertEquals("Paper boats on the river\nCarry every word I said\nDown to where the water ends",
            lyrics("Paper Boats", "The Harbour"))
        // Genius: the search finds the page, whose lyrics blocks come back as HTML
        assertEquals("City rain on the window<br>Neon in the puddles below",
            lyrics("City Rain", "Nora Vale feat. Someone").orEmpty().replace("\n", ""))
    }

    @Test
    fun aCustomProviderGoesFirstAndOneThatFailsFallsBackToTheLyricsProviders() = runBlocking {
        val custom = object : LyricsProvider<LyricsRequest> {
            override fun canHandle(holder: LyricsRequest) = true
            override suspend fun fetchLyrics(holder: LyricsRequest): Lyrics? =
                if (holder.trackTitle == "Summer Static") error("custom source down") else Lyrics("own words", null)
        }
        val repository = LyricsRepositoryImpl(LyricsPluginComponentHolder.component.getRepository(), listOf(custom))
        assertEquals("own words", repository.searchLyrics(DefaultLyricsRequest("Paper Boats", "The Harbour"))?.text)
        assertEquals("Summer static on the radio",
            repository.searchLyrics(DefaultLyricsRequest("Summer Static", "Aurora Fields"))?.text?.lines()?.first())
    }
}
