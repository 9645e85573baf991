package com.galnorix.vmp.vk.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.vk.navigation.library.VkLibraryDirection
import com.galnorix.vmp.vk.navigation.playlist.TrackToPlaylistAdd
import com.galnorix.vmp.vk.navigation.playlist.VkAddToPlaylistScreenDirection
import com.galnorix.vmp.vk.navigation.playlist.VkEditPlaylistDirection
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistScreenDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.click
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.findShown
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.vk.VkStubData

/** The playlist screens, the list from the library and the others through their directions as the app opens them, against the VK stand-in (user 1). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkPlaylistScreensTest {
    private val data get() = VkScreensTestSupport.server.data

    @Before
    fun start() = VkScreensTestSupport.start()

    @Test
    fun libraryAlbumsAndPlaylistsListsTheUsersPlaylistsAndCreatesOne() {
        VkScreensTestSupport.open(VkLibraryDirection)
        idleUntil { shows("Albums and playlists") }
        click(root(), "Albums and playlists")
        idleUntil { VkScreensTestSupport.topScreen() == "VkPlaylistListFragment" && shows("Road") }
        Screens.show("vk_playlist_list", root())
        assertTrue(shows("Albums and playlists", "Road", "Ivan Petrov"))

        root().findViewById<View>(R.id.fab)!!.performClick()
        idleUntil { dialogShows("New playlist") }
        val sheet = dialogView()!!
        sheet.findViewById<EditText>(R.id.titleInput)!!.setText("Night drive")
        sheet.findViewById<EditText>(R.id.descriptionInput)!!.setText("Songs after dark")
        Screens.show("vk_playlist_create", sheet)
        sheet.findViewById<View>(R.id.button_create)!!.performClick()
        idleUntil { data.playlists.any { it.title == "Night drive" } && shows("Night drive") }
        val created = data.playlists.first { it.title == "Night drive" }
        assertEquals(1, created.ownerId)
        assertEquals("Songs after dark", created.description)
    }

    @Test
    fun detailsShowTheTracksAndTheMenuDeletesThePlaylist() {
        data.playlists += VkStubData.Playlist(1, 90, "Old mix", "To delete", mutableListOf("-200_3", "-200_4"))
        VkScreensTestSupport.open(VkPlaylistScreenDirection("90", "1", "pk90", "Old mix", "Ivan Petrov"))
        idleUntil { shows("Old mix", "Golden City", "What Is Autumn") }
        Screens.show("vk_playlist_details", root())

        click(root(), "More")
        idleUntil { dialogShows("Delete playlist") }
        click(dialogView()!!, "Delete playlist")
        idleUntil { dialogShows("Delete") }
        click(dialogView()!!, "Delete")
        idleUntil { data.playlist(1, 90) == null }
        assertNull(data.playlist(1, 90))
    }

    @Test
    fun addToPlaylistPutsTheTrackFirst() {
        data.playlists += VkStubData.Playlist(1, 92, "Evening", "", mutableListOf("-200_1"))
        VkScreensTestSupport.open(VkAddToPlaylistScreenDirection(listOf(TrackToPlaylistAdd("4", "-200", "What Is Autumn", "DDT"))))
        idleUntil { dialogShows("New playlist", "Evening", "Road") }
        Screens.show("vk_playlist_add", dialogView()!!)
        // the sheet's first row creates a playlist, which the sheet then lists first
        click(dialogView()!!, "New playlist")
        idleUntil { dialogView()?.findViewById<EditText>(R.id.titleInput) != null }
        dialogView()!!.findViewById<EditText>(R.id.titleInput)!!.setText("Night mix")
        dialogView()!!.findViewById<View>(R.id.button_create)!!.performClick()
        idleUntil { dialogShows("New playlist", "Night mix", "Evening") }
        click(dialogView()!!, "Evening")
        idleUntil { data.playlist(1, 92)!!.trackIds.size == 2 }
        assertEquals(listOf("-200_4", "-200_1"), data.playlist(1, 92)!!.trackIds)
        // the sheet says so (the plural takes no number: the code passes none)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Track added" }
        assertEquals("Track added", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editChangesTitleAndDescription() {
        data.playlists += VkStubData.Playlist(1, 91, "Morning", "Coffee songs", mutableListOf("-200_2"))
        VkScreensTestSupport.open(VkEditPlaylistDirection("91"))
        idleUntil { dialogView()?.findViewById<EditText>(R.id.titleInput)?.text?.toString() == "Morning" }
        val sheet = dialogView()!!
        sheet.findViewById<EditText>(R.id.titleInput)!!.setText("Morning run")
        sheet.findViewById<EditText>(R.id.descriptionInput)!!.setText("Run songs")
        Screens.show("vk_playlist_edit", dialogView()!!)
        dialogView()!!.findViewById<View>(R.id.bottom_sheet_close)!!.performClick()
        idleUntil { data.playlist(1, 91)!!.title == "Morning run" }
        val edited = data.playlist(1, 91)!!
        assertEquals("Run songs", edited.description)
        assertEquals(listOf("-200_2"), edited.trackIds)
    }

    @Test
    fun editOfAPlaylistThatFailsToLoadClosesWithAMessage() {
        VkScreensTestSupport.open(VkEditPlaylistDirection("999"))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Could not load the data" }
        assertEquals("Could not load the data", ShadowToast.getTextOfLatestToast())
        idleUntil { dialogView() == null }
        assertNull(dialogView())
    }

    @Test
    fun editChangesTheCoverToAPickedImage() {
        data.playlists += VkStubData.Playlist(1, 193, "Covers", "", mutableListOf("-200_1"))
        VkScreensTestSupport.open(VkEditPlaylistDirection("193"))
        idleUntil { dialogView()?.findViewById<EditText>(R.id.titleInput)?.text?.toString() == "Covers" && dialogShows("Add cover") }
        // no cover yet: a tap on it opens the image picker straight away
        dialogView()!!.findViewById<View>(R.id.cover)!!.performClick()
        var started: Intent? = null
        idleUntil { started = shadowOf(VkScreensTestSupport.activity).nextStartedActivityForResult?.intent; started != null }
        @Suppress("DEPRECATION")
        val picker = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", picker.type)
        // The picker's answer comes back on the result launcher the sheet registered under its key.
        val image = File.createTempFile("cover", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(VkScreensTestSupport.activity).receiveResult(started, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // the image is uploaded to the stand-in; saving sends the uploaded cover with the playlist
        idleUntil { dialogShows("Edit cover") }
        dialogView()!!.findViewById<View>(R.id.bottom_sheet_close)!!.performClick()
        idleUntil { data.playlist(1, 193)!!.cover != null }
        assertTrue(data.playlist(1, 193)!!.cover!!.startsWith("https://vk.example/cover/up"))
        assertEquals("Covers", data.playlist(1, 193)!!.title)
    }

    private fun dialogView(): View? = VkScreensTestSupport.activity.supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }?.dialog?.window?.decorView

    private fun dialogShows(vararg texts: String) =
        dialogView()?.let { v -> Screens.texts(v).let { shown -> texts.all { t -> shown.any { it == t } } } } == true
}
