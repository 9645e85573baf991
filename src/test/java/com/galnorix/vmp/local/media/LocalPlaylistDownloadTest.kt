package com.galnorix.vmp.local.media

import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.galnorix.core.utils.OptionalValue
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.downloadplaylistlocation.DownloadPlaylistLocationBottomSheet
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.downloadplaylistlocation.DownloadPlaylistLocationScreenIntent
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.downloadplaylistlocation.DownloadPlaylistLocationScreenState
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.downloadplaylistlocation.DownloadPlaylistLocationViewModel
import com.galnorix.vmp.R as AppR
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistScreenDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.click
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.findShown
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.vk.VkStubData
import java.io.File

/** A VK playlist downloaded from its details screen's menu, into the folder chosen in the playlist location sheet; then a track's menu downloads and saves it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LocalPlaylistDownloadTest {
    @Test
    fun playlistAndTrackMenusDownloadIntoTheChosenFolderAndSaveToCache() {
        VkScreensTestSupport.start()
        val app = RuntimeEnvironment.getApplication()
        // The audio the VK stand-in's audio host holds for each track (its URLs are HLS playlists of it).
        val bytes = listOf("-200_3", "-200_4").associateWith { VkScreensTestSupport.server.run { mp3(data.track(it)!!) } }
        VkScreensTestSupport.server.data.playlists += VkStubData.Playlist(1, 95, "Road Trip", "", mutableListOf("-200_3", "-200_4"))
        VkScreensTestSupport.open(VkPlaylistScreenDirection("95", "1", "pk95", "Road Trip", "Ivan Petrov"))
        idleUntil { shows("Road Trip", "Golden City", "What Is Autumn") }

        // No download folder yet: the download action asks for one first (the folder picker's answer handed back as its launcher does).
        menuDownload()
        idleUntil { dialogView()?.findViewById<View>(AppR.id.location_path) != null }
        dialogView()!!.findViewById<View>(AppR.id.location_path)!!.performClick()
        idle(1_000)
        val base = File(app.filesDir, "picked")
        RoutingComponentHolder.getResultsHandler().deliverResult("key.pick_location", OptionalValue(TestDocumentsProvider.install(base)))
        idleUntil { runBlocking { LocalMediaComponentHolder.component.storageManager.getDeviceStorage() } != null }
        dialogs().last().dismiss()

        // Then the playlist's location sheet: a folder of its own.
        menuDownload()
        idleUntil { sheet()?.view?.findViewById<View>(AppR.id.download_button) != null }
        val sheet = sheet()!!.requireView()
        Screens.show("download_playlist_location", sheet)
        assertTrue(Screens.texts(sheet).toString(), Screens.texts(sheet).any { it.endsWith("/root/Road Trip") })
        sheet.findViewById<View>(AppR.id.second_option)!!.performClick()
        idle(500)
        sheet.findViewById<View>(AppR.id.download_button)!!.performClick()

        assertEquals(WorkInfo.State.SUCCEEDED, finishedWork("EXTERNAL worker").state)
        val saved = File(base, "root/Road Trip").listFiles()!!.sortedBy { it.name }
        // Named as the saver names a file: the item's path (a VK track's id name), then its title.
        assertEquals(listOf("vk_-200_3 - Golden City", "vk_-200_4 - What Is Autumn"), saved.map { it.name.substringBefore(" (") })
        assertTrue(saved[0].readBytes().contentEquals(bytes["-200_3"]))
        assertTrue(saved[1].readBytes().contentEquals(bytes["-200_4"]))

        // A track's menu: Download writes it into the folder, Save to cache into the app's saved music (a tag, then the audio).
        trackMenu("What Is Autumn", "Download")
        val audio = bytes["-200_4"]!!
        idleUntil { File(base, "root").listFiles()!!.singleOrNull { it.isFile }?.length() == audio.size.toLong() }
        assertTrue(File(base, "root").listFiles()!!.single { it.isFile }.readBytes().contentEquals(audio))
        trackMenu("What Is Autumn", "Save to cache")
        assertEquals(WorkInfo.State.SUCCEEDED, finishedWork("INTERNAL worker").state)
        val cached = runBlocking { LocalMediaComponentHolder.component.mediaProvider.let { it.getLocalPathForMediaItemId(it.getAll(null).single().itemId) } }
        assertTrue(File(cached).readBytes().let { it.copyOfRange(it.size - audio.size, it.size) }.contentEquals(audio))
    }

    /** The location sheet's state: the playlist's folder is the part highlighted, even where a parent folder has its name, and the option chosen stays when the sheet sets itself up again (as after a rotation). */
    @Test
    fun locationSheetHighlightsThePlaylistFolderAndKeepsTheChosenOption() {
        val viewModel = DownloadPlaylistLocationViewModel()
        val params = DownloadPlaylistLocationBottomSheet.Params("/Music/Mix", "Mix", false, "key.location")
        viewModel.initialize(params)
        idleUntil { viewModel.state.value is DownloadPlaylistLocationScreenState.Content }
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), AppR.style.AppTheme)
        val path = (viewModel.state.value as DownloadPlaylistLocationScreenState.Content).newFolderOption.location.resolve(context)
        assertEquals("/Music/Mix/Mix", path.toString())
        assertEquals(11, path.getSpanStart(path.getSpans(0, path.length, ForegroundColorSpan::class.java).single()))

        viewModel.handleIntent(DownloadPlaylistLocationScreenIntent.OnDefaultLocationClick)
        idleUntil { (viewModel.state.value as DownloadPlaylistLocationScreenState.Content).defaultFolderOption.isSelected }
        viewModel.initialize(params)
        idle(500)
        assertTrue((viewModel.state.value as DownloadPlaylistLocationScreenState.Content).defaultFolderOption.isSelected)
    }

    /** A track row's menu (its more button), one of its actions. */
    private fun trackMenu(title: String, action: String) {
        var row: View = findShown(root(), title)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(AppR.id.playButton)!!.performClick()
        idleUntil { dialogView()?.let { findShown(it, action) } != null }
        click(dialogView()!!, action)
    }

    /** The details screen's menu, its download action. */
    private fun menuDownload() {
        click(root(), "More")
        idleUntil { dialogView()?.let { findShown(it, "Download") } != null }
        click(dialogView()!!, "Download")
    }

    /** Lets the main looper and background work run for [ms]. */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        idleUntil { System.currentTimeMillis() > end }
    }

    private fun dialogs() = VkScreensTestSupport.activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()

    private fun sheet() = dialogs().lastOrNull { it.javaClass.simpleName == "DownloadPlaylistLocationBottomSheet" }

    private fun dialogView(): View? = dialogs().lastOrNull { it.dialog?.isShowing == true }?.dialog?.window?.decorView
}
