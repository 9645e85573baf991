package com.galnorix.plugin.itunes

import com.galnorix.plugin.itunes.di.ItunesPluginComponentsHolder
import com.galnorix.plugin.itunes.model.CoverQuality
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.itunes.ItunesServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
class ItunesSearchTest {

    companion object {
        @BeforeClass @JvmStatic fun servers() = ItunesServer.start()
    }

    @Test
    fun findsCoverAtRequestedSizeOnlyForTheSameTitle() = runBlocking {
        val repository = ItunesPluginComponentsHolder.searchRepository
        assertEquals(
            "https://is1-ssl.mzstatic.com/image/thumb/Music/1100/300x300bb.jpg",
            repository.searchCover("Glass Garden", "Mira Stone feat. Somebody", CoverQuality.MED),
        )
        // the term finds the album "Polar Nights", but its first result is another song: no cover
        assertNull(repository.searchCover("Polar Nights", "Aurora Fields", CoverQuality.LOW))
    }
}
