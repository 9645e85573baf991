package com.galnorix.vmp.local.media

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.feature.settings.ui.navigation.SettingsScreenDirection
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.data.api.LocalMediaItemProviderCollector
import com.galnorix.vmp.local.media.data.di.LocalMediaDataComponentHolder
import com.galnorix.vmp.local.media.data.di.LocalMediaDataComponentInternal
import com.galnorix.vmp.local.media.data.saver.LocalSavingState
import com.galnorix.vmp.common.system.di.FileSystemComponent
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import com.galnorix.vmp.common.system.resources.FileSystemProviderImpl
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.local.media.di.LocalMediaComponentImpl
import com.galnorix.vmp.local.media.ui.bottomsheet.movefiles.MoveFilesBottomSheetDialog
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.settings.SettingsTestSupport.clickRow
import com.galnorix.vmp.settings.SettingsTestSupport.findText
import com.galnorix.vmp.settings.SettingsTestSupport.idleUntil
import com.galnorix.vmp.settings.SettingsTestSupport.layout
import com.galnorix.vmp.ui.activity.main.MainActivity
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import server.config.ConfigServer
import server.media.MediaServer
import server.vk.VkStubServer
import java.io.File

/** The saved music settings sheet as the settings page opens it in the main activity (the app's start, signed in on the VK stand-in). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w411dp-h1400dp")
class LocalMediaSettingsTest {
    private val media = MediaServer.start()
    private val component get() = LocalMediaComponentHolder.component
    /** Kept here: the holder keeps its component only weakly. */
    private var localMedia: Any? = null

    @After
    fun stop() = media.stop()

    /** The saved tracks' files under a storage's saved music folder (the .nomedia markers left out). */
    private fun localFiles(filesDir: File) = File(filesDir, "local").walk().filter { it.isFile && it.name != ".nomedia" }.map { it.name }.sorted().toList()

    @Test
    fun sheetsKeepTheChosenLocationsAndMovingFilesMovesTheSavedTracks() = runBlocking {
        // The device's storages: its own (holding the app's files folder) and a memory card, which Robolectric's
        // context does not list, so the file system provider asks a context that does.
        val app = RuntimeEnvironment.getApplication()
        val device = app.getExternalFilesDir(null)!!
        ShadowEnvironment.setExternalStorageDirectory(device.toPath())
        val card = RuntimeEnvironment.getTempDirectory().create("card").resolve("storage/1A2B-3C4D/Android/data/${app.packageName}/files").toFile().apply { mkdirs() }
        val withCard = object : ContextWrapper(app) { override fun getExternalFilesDirs(type: String?) = arrayOf(device, card) }
        val fileSystem = FileSystemComponentHolder.component
        FileSystemComponentHolder.setComponent(object : FileSystemComponent by fileSystem {
            override val fileSystemProvider: FileSystemProvider = FileSystemProviderImpl(withCard)
        })
        // The track source as an integration registers it; the components the app built at its start are built anew with it.
        if (TestTrackProvider !in LocalMediaItemProviderCollector.providers) LocalMediaItemProviderCollector.register { TestTrackProvider }
        val data = LocalMediaDataComponentInternal().also { LocalMediaDataComponentHolder.setComponent(it) }
        localMedia = listOf(data, LocalMediaComponentImpl().also { LocalMediaComponentHolder.setComponent(it) })
        val vk = VkStubServer.start()
        ConfigServer.start().configs["main_config"] = SettingsTestSupport.mainConfig()
        val cookies = VkAccountManagerComponentHolder.component.cookieProvider
        cookies.applyCookie("remixsid=" + vk.api.signIn("user@example.com"))
        cookies.putCookie("uid", "1")
        val tracks = listOf("Harbor Lights", "Slow Tide").mapIndexed { i, title ->
            media.addTrack("move$i")
            TestTrack("50${i}_7", title, "Nova", media.hlsUrl("move$i"))
        }
        tracks.forEach { assertTrue(component.mediaDownloader.downloadMedia(it, TestContentProvider, component.internalSaver).toList().last() == LocalSavingState.Single.Complete) }
        val saved = localFiles(device)
        assertEquals(2, saved.size)

        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        fun sheets() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        fun sheet(text: String): View {
            lateinit var root: View
            idleUntil(60_000) { sheets().mapNotNull { it.view }.lastOrNull { layout(it); findText(it, text) != null }?.also { root = it } != null }
            return root
        }
        RoutingComponentHolder.router.navigateTo(SettingsScreenDirection)
        idleUntil(60_000) { findText(activity.window.decorView, "Download folder") != null }
        clickRow(activity.window.decorView, "Download folder")

        // No download folder is chosen yet: the sheet says so.
        val settings = sheet("Saved music settings")
        idleUntil { layout(settings); findText(settings, "Device storage") != null }
        assertTrue(Screens.texts(settings).toString(), Screens.texts(settings).containsAll(listOf("Unknown", "Device storage")))
        Screens.show("saved_music_settings", settings)

        // Download folder: a cancelled picker keeps nothing, a picked folder is kept.
        clickRow(settings, "Download folder")
        val location = sheet("No folder chosen")
        val tree = TestDocumentsProvider.install(File(RuntimeEnvironment.getApplication().filesDir, "picked"))
        fun pick(uri: android.net.Uri?) {
            location.findViewById<View>(com.galnorix.vmp.local.media.R.id.location_path)!!.performClick()
            var request: Intent? = null
            idleUntil { request = shadowOf(activity).nextStartedActivityForResult?.intent; request != null }
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request!!.action)
            // The picker's answer comes back on the launcher the sheet registered.
            shadowOf(activity).receiveResult(request, if (uri == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, uri?.let { Intent().setData(it) })
        }
        pick(null)
        idleUntil(1_000) { false }
        assertNull(component.storageManager.getDeviceStorage())
        pick(tree)
        idleUntil { runBlocking { component.storageManager.getDeviceStorage() } != null }
        assertEquals(tree, component.storageManager.getDeviceStorage()!!.uri)
        sheet("/root")
        sheets().last().dismiss()
        idleUntil { layout(settings); findText(settings, "/root") != null }

        // Storage: choosing the one in use moves nothing; choosing the card keeps it and moves the saved tracks there.
        clickRow(settings, "Storage")
        val storages = sheet("External storage")
        Screens.show("saved_music_storage", storages)
        clickRow(storages, "Device storage")
        idleUntil(1_000) { false }
        assertTrue(sheets().none { it is MoveFilesBottomSheetDialog })
        assertEquals(device.toUri(), component.storageManager.getExternalStorage().uri)

        clickRow(storages, "External storage")
        idleUntil { localFiles(card) == saved && sheets().none { it is MoveFilesBottomSheetDialog } }
        assertEquals(saved, localFiles(card))
        assertEquals(emptyList<String>(), localFiles(device))
        assertEquals(card.toUri(), component.storageManager.getExternalStorage().uri)
        assertEquals(tracks.toSet(), component.mediaProvider.getAll(null).toSet())
        idleUntil { layout(settings); findText(settings, "External storage") != null }
        assertTrue(Screens.texts(settings).contains("External storage"))

        // Order: the order sheet's choice is kept and shown.
        clickRow(settings, "Order")
        findText(sheet("At the bottom"), "At the bottom")!!.performClick()
        idleUntil { layout(settings); findText(settings, "New at the bottom \u2022 In order") != null }
        assertEquals(LocalMediaSettingsManager.OrderInsertPlace.BOTTOM, component.settingsManager.observeOrderInsertPlace().first())
    }
}
