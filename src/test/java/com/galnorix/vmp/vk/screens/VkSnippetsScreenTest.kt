package com.galnorix.vmp.vk.screens

import android.view.View
import android.widget.ImageView
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.navigation.catalog.VkCatalogSectionDirection
import com.galnorix.vmp.vk.navigation.track.VkTrackSnippetDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import com.galnorix.vmp.vk.snippets.ui.preview.VkTrackSnippetBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The snippets feed, opened from the catalog's snippets block, and a track's preview sheet, opened through its direction, against the VK stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkSnippetsScreenTest {
    @Before
    fun start() = VkScreensTestSupport.start()

    @Test
    fun theCatalogsSnippetsBlockOpensTheFeedWhichAddsATrackToTheLibrary() {
        VkScreensTestSupport.open(VkCatalogSectionDirection(TextResource.ofText("General"), VkCatalogSectionDirection.Section.GENERAL))
        // the snippets block closes the general section's second page
        idleUntil { shows("Popular tracks") }
        val list = root().findViewById<RecyclerView>(R.id.list)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil { list.adapter!!.itemCount == 4 }
        list.scrollToPosition(3)
        idleUntil { shows("Snippets", "Road, Rock classics") }
        Screens.show("vk_catalog_snippets_block", root())
        root().findViewById<View>(R.id.buttonReset)!!.performClick()
        // the feed's blocks: the stand-in's playlists, then an artist mix per artist
        idleUntil { VkScreensTestSupport.topScreen() == "VkSnippetsFragment" && shows("Road", "Songs for the road", "Rock classics", "Blood Type") }
        Screens.show("vk_snippets", root())
        val library = VkScreensTestSupport.server.data.user(1)!!.audios
        val before = library.size
        // the add button of the first block's first track (Blood Type, from the "Road" playlist)
        val add = root().findViewById<ImageView>(R.id.track_cover)!!
        add.performClick()
        idleUntil { library.size > before }
        val added = library.first()
        assertEquals("Blood Type", VkScreensTestSupport.server.data.track("${added.first}_${added.second}")!!.title)
        assertEquals(1, added.first)
        // the row shows the track added; a second tap acts on the added copy: it leaves the library
        idleUntil { shadowOf(add.drawable).createdFromResId == R.drawable.ic_added }
        assertEquals(R.drawable.ic_added, shadowOf(add.drawable).createdFromResId)
        add.performClick()
        idleUntil { added !in library }
        assertEquals(before, library.size)
    }

    @Test
    fun previewSheetShowsTheTrackWithItsClip() {
        VkScreensTestSupport.open(VkTrackSnippetDirection("-200", "1", "Blood Type", "Kino", null, 281_000))
        var sheet: VkTrackSnippetBottomSheetFragment? = null
        idleUntil {
            sheet = VkScreensTestSupport.activity.supportFragmentManager.fragments.filterIsInstance<VkTrackSnippetBottomSheetFragment>().firstOrNull()
            sheet?.view?.let { v -> Screens.texts(v).containsAll(listOf("Blood Type", "Kino", "4:41")) } == true
        }
        val view = sheet!!.requireView()
        Screens.show("vk_snippet_preview", view)
        assertTrue(Screens.texts(view).containsAll(listOf("Blood Type", "Kino", "4:41")))
    }
}
