package com.galnorix.vmp.feature.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.vk.navigation.search.VkSearchDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    @Test
    fun emptyQueryShowsPopularQueriesAndAQueryShowsPlaylistsTracksAndArtists() {
        idleUntil { shows("Popular", "Blood Type", "Aquarium") }
        assertTrue(shows("Popular", "Blood Type", "Aquarium"))
        Screens.show("search_empty", root())
        search("Kino")
        idleUntil { shows("Playlists", "Road", "Rock classics", "Tracks", "Blood Type", "Star Called Sun", "Artists") }
        assertTrue(Screens.texts(root()).toString(), shows("Playlists", "Road", "Rock classics", "Tracks", "Blood Type", "Star Called Sun", "Artists"))
        assertFalse(shows("Golden City"))
        Screens.show("search_results", root())
    }
}
