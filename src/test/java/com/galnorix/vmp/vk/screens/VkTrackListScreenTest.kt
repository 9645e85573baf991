package com.galnorix.vmp.vk.screens

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.navigation.track.VkTrackListDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.clickRow
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The VK track list screen, opened through its direction, and a track's more menu against the VK stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkTrackListScreenTest {
    @Before
    fun start() = VkScreensTestSupport.start()

    private fun openAquarium() = VkScreensTestSupport.open(VkTrackListDirection(TextResource.ofText("Aquarium"), null, "tracks_101"))

    private fun list() = generateSequence(listOf(root())) { views -> views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
        .flatten().filterIsInstance<RecyclerView>().first()

    /** The list's track rows (the shuffle and loading rows left aside). */
    private fun trackRows() = list().let { l -> (0 until l.childCount).map(l::getChildAt).filter { it.findViewById<View>(R.id.moreButton) != null } }

    /** The row's more button: the row layout's trailing ⋮ (R.id.playButton, which the view holder gives the more click). */
    private fun clickMore(title: String) = trackRows().first { find(it, title) != null }.findViewById<View>(R.id.playButton)!!.performClick()

    /** The content dialog's button with [text]. */
    private fun clickDialogButton(text: String) {
        idleUntil { findText(text) != null }
        findText(text)!!.performClick()
    }

    private fun findText(text: String): View? = VkScreensTestSupport.activity.supportFragmentManager.fragments
        .mapNotNull { it.view }.firstNotNullOfOrNull { find(it, text) }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun listShowsTheSectionsTracksAndATapPlaysOne() {
        openAquarium()
        idleUntil { shows("Golden City", "Train on Fire") }
        Screens.show("vk_track_list", root())
        clickRow("Train on Fire")
        idleUntil { (CurrentTrackUseCase.asStateFlow().value?.track as? VkTrack)?.title == "Train on Fire" }
        assertEquals("-200_5", (CurrentTrackUseCase.asStateFlow().value?.track as VkTrack).fullId.fullId)
    }

    @Test
    fun moreMenuAddsATrackToTheLibrary() {
        val data = VkScreensTestSupport.server.data
        val library = data.user(1)!!.audios
        openAquarium()
        idleUntil { shows("Golden City", "Train on Fire") }
        clickMore("Train on Fire")
        idleUntil { findText("Add to my music") != null }
        Screens.show("vk_track_menu", findText("Add to my music")!!.rootView)
        clickDialogButton("Add to my music")
        idleUntil { library.firstOrNull()?.first == 1 }
        val copy = library.first()
        assertEquals("Train on Fire", data.track("${copy.first}_${copy.second}")!!.title)
    }
}
