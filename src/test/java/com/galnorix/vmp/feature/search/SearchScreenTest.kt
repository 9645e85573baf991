package com.galnorix.vmp.feature.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.vk.navigation.search.VkSearchDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** From the app's start (TestApp), signed in: the search screen as the drawer's search item opens it (the router, VkSearchDirection), on the VK stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchScreenTest {
    @Before
    fun start() {
        VkScreensTestSupport.start()
        RoutingComponentHolder.router.navigateTo(VkSearchDirection(null))
    }

    private fun input(): EditText = find(root()) { it is EditText } as EditText

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Types [query] and presses the keyboard's search action. */
    private fun search(query: String) {
        input().setText(query)
        input().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Clicks the list row of the shown text view (the search field aside) that reads [text]. */
    private fun clickResult(text: String) {
        // Lets the list's change animations end (they run on the clock) before picking a row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v !is EditText && v.text.toString() == text) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root())
        var view = found.first()
        while (view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
    }

    /**
     * One test for the whole screen: Robolectric ends each test with Application.onTerminate, where
     * App cancels ApplicationScope (AppTerminateHandle), and that scope outlives the test in this
     * class's sandbox, so a later test here could not start playback (VkTrackPlayAction launches there).
     */
    @Test
    fun emptyQueryShowsPopularQueriesAQueryItsSectionsAndEachResultPlaysOrOpensItsScreen() {
        idleUntil { shows("Popular", "Blood Type", "Aquarium") }
        assertTrue(shows("Popular", "Blood Type", "Aquarium"))
        Screens.show("search_empty", root())
        // four tracks or more stand in a grid that scrolls sideways, two columns across the screen, so titles and artists show
        search("a")
        idleUntil { shows("Tracks", "Train on Fire", "What Is Autumn") }
        Screens.show("search_results_track_grid", root())
        var row = find(root()) { it is TextView && it.text.toString() == "Train on Fire" }!!
        while (row.parent !is RecyclerView) row = row.parent as View
        assertEquals(2, root().width / row.width)
        search("Kino")
        idleUntil { shows("Playlists", "Road", "Rock classics", "Tracks", "Blood Type", "Star Called Sun") }
        assertTrue(Screens.texts(root()).toString(), shows("Playlists", "Road", "Rock classics", "Tracks", "Blood Type", "Star Called Sun"))
        assertFalse(shows("Golden City"))
        Screens.show("search_results", root())
        // the list's end: the artists block under its title
        (find(root()) { it is RecyclerView } as RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        idleUntil { shows("Artists", "Kino") }
        assertTrue(Screens.texts(root()).toString(), shows("Artists"))
        Screens.show("search_results_artists", root())

        // a track result plays
        clickResult("Star Called Sun")
        idleUntil { CurrentTrackUseCase.asStateFlow().value?.track?.title == "Star Called Sun" }
        assertEquals("Star Called Sun", CurrentTrackUseCase.asStateFlow().value?.track?.title)

        // a playlist result opens the playlist
        clickResult("Rock classics")
        idleUntil { shows("Golden City", "What Is Autumn") }
        assertTrue(Screens.texts(root()).toString(), shows("Rock classics", "Golden City", "What Is Autumn"))

        // an artist result opens the artist's page
        RoutingComponentHolder.router.navigateTo(VkSearchDirection(null))
        idleUntil { shows("Popular") }
        search("Kino")
        idleUntil { shows("Star Called Sun", "Artists") }
        clickResult("Kino")
        idleUntil { shows("Similar artists", "Aquarium") }
        assertTrue(Screens.texts(root()).toString(), shows("Kino", "Similar artists", "Aquarium"))
    }
}
