/*
 * Downloads a media item and stores it locally. saveWithProgress writes the incoming chunk flow to
 * a temporary file in the cache directory and re-emits its progress states. It then updates the
 * item in the provider for the item's source, imports the temporary file there, and copies the
 * file into that source's directory under the current storage. Finally it deletes the temporary
 * file and records the item with the order manager.
 */
package com.galnorix.vmp.local.media.saver.internal

import androidx.core.net.toFile
import com.galnorix.core.utils.file.recreateFile
import com.galnorix.core.utils.file.writeToFile
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import com.galnorix.vmp.local.media.data.LocalMediaProvidersManager
import com.galnorix.vmp.local.media.data.content.MediaContentChunk
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.data.saver.LocalMediaSaver
import com.galnorix.vmp.local.media.data.saver.LocalSavingState
import com.galnorix.vmp.local.media.data.withMp3Extension
import com.galnorix.vmp.local.media.provider.order.LocalMediaOrderManager
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.saver.utils.writeContentData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

internal class InternalMediaSaver(
    private val fileSystemProvider: FileSystemProvider,
    private val orderManager: LocalMediaOrderManager,
    private val storageManager: LocalStorageManager,
    private val mediaProvider: LocalMediaProvider,
    private val providersManager: LocalMediaProvidersManager
) : LocalMediaSaver {

    override suspend fun saveWithProgress(
        data: suspend () -> Flow<MediaContentChunk>,
        item: LocalMediaItem,
        vararg subFolder: String
    ): Flow<LocalSavingState.Single> = flow<LocalSavingState.Single> {

        emit(LocalSavingState.Single.Preparing)

        val oldItemId = item.itemId
        // The item's id with an mp3 extension names both the cache file and the final file, so the
        // two paths always share a file name.
        val newFileName = oldItemId.id.withMp3Extension()

        val byteFlow = data()
        val tempFile = File(fileSystemProvider.getCacheDir(), newFileName)
        // An existing cache file is reused, and outputStream() opens it without append, so its old
        // contents are overwritten.
        if (!tempFile.exists()) tempFile.createNewFile()

        try {
            // collect() suspends until the whole chunk flow is written, so Saving is emitted only
            // after the full download.
            tempFile.outputStream().writeContentData(byteFlow)
                .onEach { progress -> emit(progress) }
                .flowOn(Dispatchers.IO)
                .collect()

            emit(LocalSavingState.Single.Saving)

            val provider = providersManager.getProvider(oldItemId.source)
            // The import uses the id returned here, while the provider lookup, the target
            // directory and the file name all come from the old id.
            val newItemId = provider.updateMediaItem(item)

            // Import into provider
            tempFile.also {
                provider.importFromData(it, newItemId)
            }

            // Save to source dir
            val storageUri = storageManager.getStorages().uri.toFile()
            val targetDir = providersManager.getSourceDirectory(oldItemId.source, storageUri)
            val newFile = File(targetDir, newFileName).also {
                it.recreateFile()
            }

            tempFile.inputStream().also {
                newFile.writeToFile(it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        } finally {
            // The cache file is removed whether the save succeeds or fails; a rethrown error skips
            // addItem and Complete.
            tempFile.delete()
        }

        orderManager.addItem(item)

        emit(LocalSavingState.Single.Complete)
    }.flowOn(Dispatchers.IO)

    override suspend fun save(
        item: LocalMediaItem,
        vararg subFolder: String
    ): Boolean {
        // Nothing is written here; this only tells whether the provider already holds the item.
        return mediaProvider.hasLocalMediaItem(item.itemId)
    }
}
