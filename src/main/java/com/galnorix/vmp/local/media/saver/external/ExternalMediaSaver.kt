/*
 * Exports a media item as an MP3 document into a folder of the device storage tree.
 * saveWithProgress resolves the target folder and file name, then either copies an existing local
 * file through a cache temp file, where its ID3v2 comment is removed, or downloads content chunks
 * into a temp file and copies that out. Progress states are emitted to the flow's collector along
 * the way. Both paths share a lazy output-stream factory, so the destination document is created
 * only when data is ready. save merely checks whether a file with the mapped name already exists.
 */
package com.galnorix.vmp.local.media.saver.external

import com.galnorix.core.utils.file.copyAndClose
import com.galnorix.vmp.common.system.ext.findDirectory
import com.galnorix.vmp.common.system.ext.findOrCreateDirectory
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import com.galnorix.vmp.local.media.data.withMp3Extension
import com.galnorix.vmp.local.media.data.content.MediaContentChunk
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.data.saver.LocalMediaSaver
import com.galnorix.vmp.local.media.data.saver.LocalSavingState
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.saver.external.mapper.LocalMediaItemToFileNameMapper
import com.galnorix.vmp.local.media.saver.utils.writeContentData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.mp3.MP3File
import org.jaudiotagger.tag.FieldKey
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.CancellationException

class ExternalMediaSaver(
        private val fileSystemProvider: FileSystemProvider,
        private val fileNameMapper: LocalMediaItemToFileNameMapper,
        private val localStorageManager: LocalStorageManager,
        private val localMediaProvider: LocalMediaProvider
) : LocalMediaSaver {
    /**
     * Returns false on any non-cancellation failure so the caller falls back to downloading;
     * cancellation is rethrown to keep coroutine cancellation working.
     */
    private suspend fun doCopyFromLocal(localFilePath: String, outStream: () -> OutputStream, stateCollector: FlowCollector<LocalSavingState.Single>): Boolean {
        val oldFile = File(localFilePath)

        val tmpFile = try {
            // A random UUID name keeps concurrent saves from sharing one cache file.
            File(fileSystemProvider.getCacheDir(), UUID.randomUUID().toString().withMp3Extension())
                    .also {
                        if (!it.exists()) {
                            it.createNewFile()
                        }
                    }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return false
        }

        return try {
            stateCollector.emit(LocalSavingState.Single.Saving)

            // Tags are edited on this temp copy, so the file at localFilePath itself is not
            // modified.
            FileOutputStream(tmpFile).use {
                val inStream = FileInputStream(oldFile)
                it.copyAndClose(inStream)
            }

            // Strip the comment tag from the temporary copy before exporting it
            val mp3file = AudioFileIO.read(tmpFile) as MP3File
            // Files without an ID3v2 tag skip the deletion, but commit still runs.
            mp3file.iD3v2Tag?.deleteField(FieldKey.COMMENT)
            mp3file.commit()

            // The output factory is invoked only here, after the temp copy has succeeded, so a
            // failure before this point creates no destination document.
            outStream().use {
                val inStream = FileInputStream(tmpFile)
                it.copyAndClose(inStream)
            }
            tmpFile.delete()
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            tmpFile.delete()
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * Unlike doCopyFromLocal, failures are rethrown to the flow's collector after the temp file is
     * deleted.
     */
    private suspend fun doDownloadFromNetwork(data: Flow<MediaContentChunk>, outStream: () -> OutputStream, stateCollector: FlowCollector<LocalSavingState.Single>) {
        val tmpFile = File(fileSystemProvider.getCacheDir(), UUID.randomUUID().toString().withMp3Extension())

        if (!tmpFile.exists()) {
            tmpFile.createNewFile()
        }

        try {
            // writeContentData turns the chunk flow into a flow of states; each is forwarded to
            // the collector, and collect() drives the whole download before the copy starts.
            tmpFile.outputStream()
                    .writeContentData(data)
                    .onEach {
                        stateCollector.emit(it)
                    }
                    .collect()

            stateCollector.emit(LocalSavingState.Single.Saving)

            outStream().use {
                val inStream = FileInputStream(tmpFile)
                it.copyAndClose(inStream)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            tmpFile.delete()
            throw e
        }
        // Removes the temp file after a successful download; the catch removes it on failure.
        tmpFile.delete()
    }

    /**
     * Returns null when the provider has no local entry for the item's itemId.
     */
    private suspend fun getLocalMediaPath(mediaItem: LocalMediaItem): String? {
        val remoteId = mediaItem.itemId
        return if (localMediaProvider.hasLocalMediaItem(remoteId)) {
            localMediaProvider.getLocalPathForMediaItemId(remoteId)
        } else {
            null
        }
    }

    override suspend fun saveWithProgress(
            downloadFlow: suspend () -> Flow<MediaContentChunk>,
            item: LocalMediaItem,
            vararg subFolder: String
    ): Flow<LocalSavingState.Single> = flow {
        // Without device storage, Complete is emitted and nothing is written, so the state alone
        // doesn't show whether a file was saved.
        val deviceStorage = localStorageManager.getDeviceStorage() ?: run {
            emit(LocalSavingState.Single.Complete)
            return@flow
        }

        val targetFolderFile = fileSystemProvider.getDocumentFile(deviceStorage.uri).let { doc ->
            if (subFolder.isNotEmpty()) {
                // Any missing sub folder is created; if that fails, error throws
                // IllegalStateException and the flow ends with it.
                doc.findOrCreateDirectory(*subFolder) ?: error("Can't create sub folder: $subFolder")
            } else {
                doc
            }
        }

        val fileName = fileNameMapper.mapToFileName(item).withMp3Extension()

        // Kept as a lambda so the document is created on demand; every invocation calls createFile
        // again, and a null or unwritable file throws.
        val outStream = {
            targetFolderFile.createFile("audio/mpeg", fileName)?.takeIf { it.canWrite() }?.let { file ->
                fileSystemProvider.getContentResolver().openOutputStream(file.uri)
            } ?: error("Can't create file")
        }

        val remotePath = getLocalMediaPath(item)
        // A null path or a failed local copy both give false, which triggers the network path.
        val hasLocalCopy = remotePath?.let {
            doCopyFromLocal(remotePath, outStream, this@flow)
        } ?: false

        if (!hasLocalCopy) {
            doDownloadFromNetwork(downloadFlow(), outStream, this)
        }

        emit(LocalSavingState.Single.Complete)
    }.flowOn(Dispatchers.IO)

    /**
     * Reports only whether the target already exists; unlike saveWithProgress it uses
     * findDirectory, so missing folders are not created and give false.
     */
    override suspend fun save(
            item: LocalMediaItem,
            vararg subFolder: String,
    ): Boolean {
        return try {
            val deviceStorage = localStorageManager.getDeviceStorage() ?: return false

            val targetFolderFile = fileSystemProvider.getDocumentFile(deviceStorage.uri)
                    .findDirectory(*subFolder) ?: return false

            val fileName = fileNameMapper.mapToFileName(item).withMp3Extension()
            // Matches the mapped name with the MP3 extension added, the same name saveWithProgress
            // passes to createFile.
            targetFolderFile.findFile(fileName) != null
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            false
        }
    }
}
