package com.galnorix.vmp.local.media

import android.app.Application
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galnorix.vmp.local.media.data.api.LocalMediaItemProviderCollector
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaPlaylistItem
import com.galnorix.vmp.local.media.data.saver.LocalSavingState
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolderInternal
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.LocalMediaOrderSettingsViewModel
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.FragmentScreen
import com.galnorix.vmp.common.navigation.navigation.LocalMediaScreenDirection
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapter
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapterCollector
import kotlinx.coroutines.flow.first

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.mp3.MP3File
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.media.MediaServer
import java.io.File

/** The download work once it has run (the device's job scheduler, TestApp, starts it). */
internal fun finishedWork(name: String): WorkInfo {
    val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
    SettingsTestSupport.idleUntil { workManager.getWorkInfosForUniqueWork(name).get().singleOrNull()?.state?.isFinished == true }
    return workManager.getWorkInfosForUniqueWork(name).get().single()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocalDownloadTest {
    private val server = MediaServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component get() = LocalMediaComponentHolder.component

    companion object {
        /** The track source, as an integration registers it: before the app starts, whose work may build the providers manager. */
        @BeforeClass @JvmStatic
        fun bind() = LocalMediaItemProviderCollector.register { TestTrackProvider }
    }

    @After
    fun stop() = server.stop()

    /** Saves [names] through the download worker, then opens saved music through its route and waits until [shown] holds. */
    @Suppress("UNCHECKED_CAST")
    private fun openSavedMusic(vararg names: String, shown: (List<String>) -> Boolean): RecyclerView = runBlocking<RecyclerView> {
        val tracks = names.mapIndexed { i, name -> server.addTrack("saved$i"); TestTrack("40${i}_7", name, "Nova", server.hlsUrl("saved$i")) }
        component.downloadManager.downloadMedia(tracks, TestContentProvider)
        assertEquals(WorkInfo.State.SUCCEEDED, finishedWork("INTERNAL worker").state)
        if (LocalMediaItemUiAdapterCollector.getProviders().none { it === TestTrackUiAdapter })
            LocalMediaItemUiAdapterCollector.addSupplier { TestTrackUiAdapter as LocalMediaItemUiAdapter<LocalMediaItem> }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // The route LocalMediaScreenInitializer registers (the router keeps the routes it was built with, maybe before these).
        val adapter = ScreenProviderCollector.collectScreenAdapters()[LocalMediaScreenDirection::class] as DataScreenAdapter<LocalMediaScreenDirection>
        val screen = adapter.createScreen(LocalMediaScreenDirection) as FragmentScreen
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen.fragment).commitNow()
        val root = activity.findViewById<View>(android.R.id.content)!!
        awaitScreen(root, shown)
        root.findViewById<RecyclerView>(com.galnorix.vmp.local.media.ui.R.id.list_screen)!!
    }

    private fun awaitScreen(root: View, shown: (List<String>) -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!shown(Screens.texts(root)) && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    private fun RecyclerView.row(title: String) = (0 until childCount).map { getChildAt(it) }
        .first { row -> Screens.texts(row).contains(title) }

    @Test
    fun savedMusicListsTheSavedTracksAndATapPlaysOne() {
        val list = openSavedMusic("Harbor Lights", "Slow Tide") { "Harbor Lights" in it && "Slow Tide" in it }
        Screens.show("saved_music", list.rootView)

        list.row("Slow Tide").performClick()
        repeat(1200) { if (CurrentTrackUseCase.asStateFlow().value?.track == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("Slow Tide", (CurrentTrackUseCase.asStateFlow().value!!.track as TestTrack).title)
    }

    @Test
    fun removingASelectedTrackDeletesItFromSavedMusic() = runBlocking {
        val list = openSavedMusic("Paper Moon", "Low Sun") { "Paper Moon" in it }
        list.row("Paper Moon").performLongClick()
        // The selection menu's popup: its remove action.
        repeat(1200) { if (shadowOf(app).latestPopupWindow == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val menu = shadowOf(app).latestPopupWindow.contentView
        menu.allViews().first { it is TextView && it.text == "Remove from saved" }.performClick()
        awaitScreen(list.rootView) { "Paper Moon" !in it }

        assertEquals(listOf("Low Sun"), component.mediaProvider.getAll(null).map { it.title })
        assertTrue("Low Sun" in Screens.texts(list.rootView))
    }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    @Test
    fun downloadedTrackIsSavedWithItsTagAndShowsInSavedMusic() = runBlocking {
        // Two encrypted chunks, each under its own key address and key.
        server.encryptedChunks = 2
        val bytes = server.addTrack("night-drive")
        val track = TestTrack("101_7", "Night Drive", "Nova", server.hlsUrl("night-drive"))

        component.downloadManager.downloadMedia(listOf(track), TestContentProvider)
        assertEquals(WorkInfo.State.SUCCEEDED, finishedWork("INTERNAL worker").state)

        assertEquals(listOf(track), component.mediaProvider.getAll(null))
        val file = File(component.mediaProvider.getLocalPathForMediaItemId(track.itemId))
        val comment = (AudioFileIO.read(file) as MP3File).iD3v2Tag.getFirst(FieldKey.COMMENT)
        assertTrue(comment.contains("\"title\":\"Night Drive\""))
        // The audio after the tag is the track the server sent, its encrypted chunks decrypted.
        assertTrue(file.readBytes().let { it.copyOfRange(it.size - bytes.size, it.size) }.contentEquals(bytes))
    }

    @Test
    fun orderSheetChoiceOrdersSavedMusic() = runBlocking {
        val tracks = listOf("first", "second").mapIndexed { i, name ->
            server.addTrack(name)
            TestTrack("30${i}_7", name, "Nova", server.hlsUrl(name))
        }
        val settings = LocalMediaComponentHolderInternal.component.settingsManagerInternal
        // New tracks go to the top unless the order sheet says otherwise.
        LocalMediaOrderSettingsViewModel(settings).onOptionSelected("insert_option_bottom")
        repeat(3000) { if (settings.observeOrderInsertPlace().first() != LocalMediaSettingsManager.OrderInsertPlace.BOTTOM) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }

        component.downloadManager.downloadMedia(tracks, TestContentProvider)
        assertEquals(WorkInfo.State.SUCCEEDED, finishedWork("INTERNAL worker").state)

        assertEquals(tracks, component.mediaProvider.getAll(null))
    }

    @Test
    fun trackTheServerDoesNotHaveEndsInTheErrorState() = runBlocking {
        val track = TestTrack("102_7", "Gone", "Nobody", server.hlsUrl("gone"))

        val states = component.mediaDownloader.downloadMedia(track, TestContentProvider, component.internalSaver).toList()

        assertEquals(LocalSavingState.Single.Error, states.last())
        assertEquals(emptyList<Any>(), component.mediaProvider.getAll(null))
    }

    @Test
    fun aTrackWithNoAudioEndsInTheErrorState() = runBlocking {
        server.addTrack("silent", frames = 0)
        val track = TestTrack("104_7", "Silent", "Nova", server.hlsUrl("silent"))

        val states = component.mediaDownloader.downloadMedia(track, TestContentProvider, component.internalSaver).toList()

        assertEquals(LocalSavingState.Single.Error, states.last())
    }

    @Test
    fun aTrackTwiceInAPlaylistIsReportedAtItsSecondPlace() = runBlocking {
        server.addTrack("twice")
        val track = TestTrack("103_7", "Twice", "Nova", server.hlsUrl("twice"))

        val states = component.mediaDownloader.downloadPlaylist(LocalMediaPlaylistItem("Mix", listOf(track, track)), TestContentProvider, component.internalSaver).toList()

        assertEquals(1, states.last().currentItem)
    }
}
