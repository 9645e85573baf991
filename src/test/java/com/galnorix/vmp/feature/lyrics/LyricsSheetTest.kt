package com.galnorix.vmp.feature.lyrics

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.DialogFragmentScreen
import com.galnorix.vmp.feature.lyrics.ui.navigation.LyricsScreenDirection
import com.galnorix.vmp.feature.lyrics.ui.screen.LyricsBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.itunes.ItunesServer
import server.lyrics.LyricsServers

/** The lyrics sheet as the lyrics route opens it (LyricsScreenDirection), against the providers' stand-ins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LyricsSheetTest {

    companion object {
        @BeforeClass @JvmStatic fun servers() {
            LyricsServers.start()
            ItunesServer.start()
        }
    }

    /** Opens the sheet through the route the lyrics initializer registers and waits until [shown] appears. */
    @Suppress("UNCHECKED_CAST")
    private fun open(track: String, artist: String, shown: String, cover: String? = null): LyricsBottomSheet {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val adapter = ScreenProviderCollector.collectScreenAdapters()[LyricsScreenDirection::class] as DataScreenAdapter<LyricsScreenDirection>
        val sheet = (adapter.createScreen(LyricsScreenDirection(track, artist, cover)) as DialogFragmentScreen).dialog as LyricsBottomSheet
        sheet.show(activity.supportFragmentManager, "lyrics")
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (Screens.texts(sheet.requireView()).any { shown in it }) break
            Thread.sleep(50)
        }
        return sheet
    }

    @Test
    fun aSongNoProviderKnowsShowsTheEmptyState() {
        val view = open("Unknown Song", "Nobody", "No lyrics found for this song").requireView()
        assertTrue(Screens.texts(view).toString(), "No lyrics found for this song" in Screens.texts(view))
        Screens.show("lyrics_sheet_empty", view)
    }

    @Test
    fun withoutACoverTheHeaderTakesITunesArtworkAndAGivenCoverIsKept() {
        val found = open("Northern Lights", "Aurora Fields", "Under the northern lights")
        val deadline = System.currentTimeMillis() + 60_000
        while (found.viewModel.headerState.value.cover == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("https://is1-ssl.mzstatic.com/image/thumb/Music/1001/500x500bb.jpg", found.viewModel.headerState.value.cover)

        val given = open("Northern Lights", "Aurora Fields", "Under the northern lights", cover = "https://covers.example/own.jpg")
        Thread.sleep(500)
        assertEquals("https://covers.example/own.jpg", given.viewModel.headerState.value.cover)
    }
}
