package com.galnorix.vmp.vk.screens

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.vk.navigation.library.VkLibraryDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.findShown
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
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.vk.VkStubData

/** The user's VK library opened through its direction, and a track's menu there, against the VK stand-in (user 1). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkLibraryScreenTest {
    @Before
    fun start() = VkScreensTestSupport.start()

    @Test
    fun removeFromMyMusicAsksWithItsDialogAndTheTrackLeavesTheLibrary() {
        // The user's own copy of a track, as adding one to the library makes it (VK gives the copy the user's owner id).
        val data = VkScreensTestSupport.server.data
        val copy = VkStubData.Track(1, 901, "999", "Night Band", "Night Road", 200)
        data.tracks += copy
        data.user(1)!!.audios.add(0, 1 to 901)

        VkScreensTestSupport.open(VkLibraryDirection)
        idleUntil { shows("Night Road") }
        Screens.show("vk_library", root())
        // the row's more button opens the track's content dialog, which offers the removal
        rowOf("Night Road").findViewById<View>(R.id.playButton)!!.performClick()
        clickDialogText("Remove from my music")
        idleUntil { findDialogText("Remove from your music?") != null }
        Screens.show("vk_library_remove_track", findDialogText("Remove from your music?")!!.rootView)
        // the track's title is the dialog's title, its artist the subtitle
        assertEquals(R.id.title_text, findDialogText("Night Road")!!.id)
        assertEquals(R.id.subtitle_text, findDialogText("Night Band")!!.id)
        clickDialogText("Delete")
        idleUntil { (1 to 901) !in data.user(1)!!.audios && !shows("Night Road") }
        assertFalse((1 to 901) in data.user(1)!!.audios)
        assertFalse(shows("Night Road"))
    }

    @Test
    fun similarOnATrackListsTracksLikeIt() {
        VkScreensTestSupport.open(VkLibraryDirection)
        idleUntil { shows("Golden City") }
        rowOf("Golden City").findViewById<View>(R.id.playButton)!!.performClick()
        clickDialogText("Similar")
        // Aquarium's other track, then one sharing the "Rock classics" playlist with it
        idleUntil { VkScreensTestSupport.topScreen() == "VkTrackListFragment" && shows("Similar tracks", "Train on Fire", "Blood Type") }
        Screens.show("vk_similar_tracks", root())
        assertTrue(shows("Train on Fire", "Blood Type"))
    }

    private fun rowOf(text: String): View {
        var view = findShown(root(), text)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun findDialogText(text: String): View? = VkScreensTestSupport.activity.supportFragmentManager.fragments
        .filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        .firstNotNullOfOrNull { findShown(it, text) }

    /** Clicks the dialog's view showing [text], or its nearest clickable parent. */
    private fun clickDialogText(text: String) {
        idleUntil { findDialogText(text) != null }
        var view = findDialogText(text)!!
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }
}
