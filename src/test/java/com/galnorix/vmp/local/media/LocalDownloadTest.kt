package com.galnorix.vmp.local.media

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galnorix.vmp.common.system.di.ContextComponent
import com.galnorix.vmp.common.system.di.ContextComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponent
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.common.system.di.createFileSystemComponent
import com.galnorix.vmp.local.media.data.api.LocalMediaItemProviderCollector
import com.galnorix.vmp.local.media.data.saver.LocalSavingState
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.local.media.di.LocalMediaComponentImpl
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolderInternal
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.LocalMediaOrderSettingsViewModel
import kotlinx.coroutines.flow.first

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.mp3.MP3File
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.media.MediaServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDownloadTest {
    private val server = MediaServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component get() = LocalMediaComponentHolder.component

    @Before
    fun bind() {
        // The common modules as the app's start binds them, and the track source as an integration registers it.
        ContextComponentHolder.setComponentProvider { object : ContextComponent { override val context: Context = app } }
        FileSystemComponentHolder.setComponentProvider {
            createFileSystemComponent(object : FileSystemComponent.Dependencies {
                override val context: Context = app
                override fun isUserStorageReady(userId: String) = true
            })
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        if (TestTrackProvider !in LocalMediaItemProviderCollector.providers) LocalMediaItemProviderCollector.register { TestTrackProvider }
        // Each test has its own app, so the component (which keeps its WorkManager) is built anew.
        LocalMediaComponentHolder.setComponent(LocalMediaComponentImpl())
        LocalMediaComponentHolderInternal.setComponent(LocalMediaComponentImpl())
    }

    @After
    fun stop() = server.stop()

    private fun runWorker(name: String): WorkInfo {
        val workManager = WorkManager.getInstance(app)
        val id = workManager.getWorkInfosForUniqueWork(name).get().single().id
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
        var info = workManager.getWorkInfoById(id).get()!!
        val until = System.currentTimeMillis() + 20_000
        while (!info.state.isFinished && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
            info = workManager.getWorkInfoById(id).get()!!
        }
        return info
    }

    @Test
    fun downloadedTrackIsSavedWithItsTagAndShowsInSavedMusic() = runBlocking {
        val bytes = server.addTrack("night-drive")
        val track = TestTrack("101_7", "Night Drive", "Nova", server.hlsUrl("night-drive"))

        component.downloadManager.downloadMedia(listOf(track), TestContentProvider)
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker("INTERNAL worker").state)

        assertEquals(listOf(track), component.mediaProvider.getAll(null))
        val file = File(component.mediaProvider.getLocalPathForMediaItemId(track.itemId))
        val comment = (AudioFileIO.read(file) as MP3File).iD3v2Tag.getFirst(FieldKey.COMMENT)
        assertTrue(comment.contains("\"title\":\"Night Drive\""))
        // The audio after the tag is the track the server sent, its encrypted chunk decrypted.
        assertTrue(file.readBytes().let { it.copyOfRange(it.size - bytes.size, it.size) }.contentEquals(bytes))
    }

    @Test
    fun playlistIsDownloadedIntoItsFolderAtTheChosenLocation() = runBlocking {
        val alpha = server.addTrack("alpha")
        val beta = server.addTrack("beta")
        val base = File(app.filesDir, "picked")
        // The folder the user picks in the download location sheet, kept as the sheet keeps it.
        component.storageManager.findStorage(TestDocumentsProvider.install(base))
        val tracks = listOf(
            TestTrack("201_7", "Alpha", "Nova", server.hlsUrl("alpha")),
            TestTrack("202_7", "Beta", "Nova", server.hlsUrl("beta")),
        )

        component.downloadManager.downloadPlaylist(tracks, "Road Trip", TestContentProvider)
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker("EXTERNAL worker").state)

        val saved = File(base, "root/Road Trip").listFiles()!!.sortedBy { it.name }
        assertEquals(listOf("Nova - Alpha", "Nova - Beta"), saved.map { it.name.substringBefore(" (") })
        assertTrue(saved[0].readBytes().contentEquals(alpha))
        assertTrue(saved[1].readBytes().contentEquals(beta))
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
        repeat(100) { if (settings.observeOrderInsertPlace().first() != LocalMediaSettingsManager.OrderInsertPlace.BOTTOM) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }

        component.downloadManager.downloadMedia(tracks, TestContentProvider)
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker("INTERNAL worker").state)

        assertEquals(tracks, component.mediaProvider.getAll(null))
    }

    @Test
    fun trackTheServerDoesNotHaveEndsInTheErrorState() = runBlocking {
        val track = TestTrack("102_7", "Gone", "Nobody", server.hlsUrl("gone"))

        val states = component.mediaDownloader.downloadMedia(track, TestContentProvider, component.internalSaver).toList()

        assertEquals(LocalSavingState.Single.Error, states.last())
        assertEquals(emptyList<Any>(), component.mediaProvider.getAll(null))
    }
}
