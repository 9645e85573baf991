/*
 * Saves a media item's bytes to a temporary file named from its local id. It then records that
 * file's path in the item's store, copies the file into a store-specific directory under the
 * external storage root, and marks the item saved. Progress is reported as a flow of steps:
 * Started, then the steps produced while writing, then Saved, then Finished. The whole flow runs
 * on the IO dispatcher.
 */
package defpackage

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class InternalMediaSaver(
    private val fileSystemProvider: MediaFileStore,
    private val orderManager: LocalMediaStore,
    private val localStorageManager: LocalStorageManager,
    private val localMediaProvider: LocalMediaProvider,
    private val localMediaProvidersManager: LocalMediaRepository
) : MediaSaver {
    override suspend fun saveMedia(
        data: suspend () -> Flow<ByteArray>,
        mediaItem: LocalMediaItem,
        subFolder: Array<String>,
    ): Flow<ItemState.Step> {
        return flow {
            emit(ItemState.Step.Started)

            val localMediaId = mediaItem.localId
            // The same file name is used for the temporary file and the export copy, so both are
            // keyed by the item's local id.
            val fileName = AudioFileUtils.fileNameFor(localMediaId.id)
            // The data source is obtained before the file is touched, so if it throws, no
            // temporary file has been created.
            val saved = data()

            val tempFile = File(fileSystemProvider.rootDirectory, fileName)
            if (!tempFile.exists()) tempFile.createNewFile()

            // Failures while saving are logged and rethrown; the temporary file is removed either way
            runCatching {
                tempFile.outputStream()
                    .writeToStream(saved)
                    .onEach {
                        emit(it)
                    }
                    .flowOn(Dispatchers.IO)
                    .collect()

                emit(ItemState.Step.Saved)

                val store = localMediaProvidersManager.getStore(localMediaId.storeType)
                val url = store.resolveUrl(mediaItem)

                store.updatePath(tempFile, url)

                val externalRoot = localStorageManager.getStorageRoot()
                val rootFile = fileFromPath(externalRoot.path)

                val exportFile =
                    File(localMediaProvidersManager.getDir(localMediaId.storeType, rootFile), fileName)
                exportFile.createDirs()

                exportFile.copyStream(tempFile.inputStream())
            }.onFailure {
                it.printStackTrace()
            }.also {
                tempFile.delete()
            }.getOrThrow()

            // This runs only when the save succeeded, since failures are rethrown above.
            orderManager.markSaved(mediaItem)

            emit(ItemState.Step.Finished)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Delegates to the local media provider and uses only the item's local id.
     */
    override suspend fun getPath(
        mediaItem: LocalMediaItem,
        subFolder: Array<String>,
    ): String {
        return localMediaProvider.getMediaPath(mediaItem.localId)
    }
}
