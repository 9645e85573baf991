/*
 * Saves a media item as an MP3 document under the external storage root, reporting progress as a
 * flow of statuses that runs on Dispatchers.IO. Bytes come from the local copy when one is
 * available and copying it succeeds; otherwise they come from the network data flow. Either source
 * writes into a temp file in tmpDir. That file then gets title and album tags and is copied into
 * the created document, after which Saved is emitted. alreadySaved looks for the same sanitized,
 * formatted name under the same sub-folders.
 */
package defpackage

import java.io.File
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.CancellationException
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

internal class ExternalMediaSaver(
    private val fileSystemProvider: MediaFileStore,
    private val fileNameMapper: MediaTitleFormatter,
    private val localStorageManager: LocalStorageManager,
    private val localMediaProvider: LocalMediaProvider,
    private val mediaTagWriter: Mp3TagWriter,
) : MediaSaver {
    override fun saveMedia(
        getData: suspend () -> Flow<ItemState>,
        mediaItem: LocalMediaItem,
        subFolder: Array<String>
    ): Flow<ItemState.Status> = flow {
        // Without a storage root nothing is written, yet the flow still reports Saved and ends.
        val externalDirectoryPath = localStorageManager.storageRoot()?.path() ?: run {
            emit(ItemState.Status.Saved)
            return@flow
        }

        val mediaData = fileSystemProvider.documentFileFor(externalDirectoryPath).let {
            // Sub-folders are created nested in the given order; failure throws, which fails the
            // whole flow.
            if (subFolder.isNotEmpty()) DocumentFileUtils.createDirectories(it, *subFolder)?: error("Can't create sub folder: $subFolder")
            else it
        }.createFile(
            "audio/mpeg",
            sanitizeFileName(fileNameMapper.format(mediaItem))
        ) ?: error("Can't create document file")
        if (!mediaData.canWrite()) error("Can't write document file")

        // A random UUID name keeps this temp file apart from the per-source temp files created
        // below.
        val cachedMediaData = File(
            fileSystemProvider.tmpDir,
            sanitizeFileName(UUID.randomUUID().toString())
        ).apply {
            ensureParentDirectories(this)
        }

        // Each call opens a fresh, truncating stream, so a local copy that failed after opening it
        // is overwritten by the network fallback.
        val outStream: () -> OutputStream = {
            cachedMediaData.apply { if (!exists()) createNewFile(); if (!canWrite()) error("Can't create tmp file") }.outputStream()
        }

        // Download only when there is no local copy or copying it failed
        val copiedFromLocal = getLocalMediaPath(mediaItem)?.let {
            // Any non-cancellation failure makes doCopyFromLocal return false, which triggers the
            // download.
            doCopyFromLocal(it, outStream, this)
        } ?: false
        if (!copiedFromLocal) {
            doDownloadFromNetwork(getData(), outStream, this)
        }

        // Tagging errors are swallowed, so the file is still saved, just untagged; cancellation is
        // rethrown to keep coroutine cancellation working.
        try {
            mediaTagWriter.writeTags(cachedMediaData, Mp3TagWriter.Tags(mediaItem.title, mediaItem.album))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }

        // The temp file is deleted and Saved emitted only after the copy succeeds; a null stream
        // throws instead.
        fileSystemProvider.contentResolver.openOutputStream(mediaData.uri)
            ?.use {
                copyStream(it, cachedMediaData.inputStream())
                cachedMediaData.delete()
                emit(ItemState.Status.Saved)
            }
            ?: error("Can't write document file")
    }.flowOn(Dispatchers.IO)

    /**
     * Uses findDirectories rather than createDirectories, so checking never creates folders. Any
     * non-cancellation error counts as not saved.
     */
    override suspend fun alreadySaved(mediaItem: LocalMediaItem, subFolder: Array<String>): Boolean {
        return try {
            val externalDirectoryPath = localStorageManager.storageRoot()?.path() ?: run {
                return false
            }

            val mediaData = DocumentFileUtils.findDirectories(fileSystemProvider.documentFileFor(externalDirectoryPath), *subFolder)
                ?: return false

            // Presence is judged by file name alone, not by content or size.
            mediaData.findFile(sanitizeFileName(fileNameMapper.format(mediaItem))) != null
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * Emits Downloaded, copies the local file into its own temp file, strips the ID3v2 comment
     * field, then copies the result into outStream. A non-MP3 file fails the cast and yields
     * false.
     */
    private suspend fun doCopyFromLocal(
        localFilePath: String,
        outStream: () -> OutputStream,
        stateCollector: FlowCollector<ItemState.Status>
    ): Boolean {
        try {
            val localFile = File(localFilePath)
            val tmpFile = File(fileSystemProvider.tmpDir, sanitizeFileName(UUID.randomUUID().toString()))
                .apply { if (!exists()) createNewFile() }

            try {
                stateCollector.emit(ItemState.Status.Downloaded)
                tmpFile.outputStream().use { output ->
                    copyStream(output, localFile.inputStream())
                }
                // Drop the comment frame from the copied MP3 before handing it over
                AudioFileIO.read(tmpFile).apply {
                    (this as MP3File).id3v2Tag?.deleteField(FieldKey.COMMENT)
                }.commit()
                outStream().use {
                    copyStream(it, tmpFile.inputStream())
                }
            } catch (t: Throwable) {
                // Logs and rethrows so the outer catch decides the result, while finally still
                // removes the temp file.
                t.printStackTrace()
                throw t
            } finally {
                tmpFile.delete()
            }

            return true
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return false
        }
    }

    /**
     * States from writeToStream are forwarded to the collector, and Downloaded is emitted once the
     * data flow completes. Unlike the local path, failures propagate and fail saveMedia.
     */
    private suspend fun doDownloadFromNetwork(
        data: Flow<ItemState>,
        outStream: () -> OutputStream,
        stateCollector: FlowCollector<ItemState.Status>
    ) {
        val cachedMediaData = File(
            fileSystemProvider.tmpDir,
            sanitizeFileName(UUID.randomUUID().toString())
        ).apply {
            if (!exists()) createNewFile()
        }
        try {
            writeToStream(cachedMediaData.outputStream(), data).onEach { state ->
                stateCollector.emit(state)
            }.collect()
            stateCollector.emit(ItemState.Status.Downloaded)
            outStream().use {
                copyStream(it, cachedMediaData.inputStream())
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            throw t
        } finally {
            cachedMediaData.delete()
        }
    }

    private suspend fun getLocalMediaPath(mediaItem: LocalMediaItem): String? {
        val localMediaId = mediaItem.id
        // Returning null here sends saveMedia straight to the network download.
        if (!localMediaProvider.isAvailable(localMediaId)) return null
        return localMediaProvider.getLocalPath(localMediaId)
    }
}
