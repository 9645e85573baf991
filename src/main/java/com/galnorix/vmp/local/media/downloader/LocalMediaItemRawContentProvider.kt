/*
 * Streams the bytes of a locally stored media item as a cold flow of chunks. fetchContent first
 * asks LocalMediaProvider whether the item is stored and where; if it is not, it returns an empty
 * flow rather than failing. Otherwise the file is opened only when the flow is collected and read
 * in 8192-byte blocks. Each block is emitted together with the running byte count and the file
 * length.
 */
package com.galnorix.vmp.local.media.downloader

import com.galnorix.vmp.local.media.data.content.MediaContentChunk
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import java.io.File

internal class LocalMediaItemRawContentProvider(
    private val localMediaProvider: LocalMediaProvider
): MediaContentProvider<LocalMediaItem> {

    override suspend fun fetchContent(mediaItem: LocalMediaItem): Flow<MediaContentChunk> {
        val localMediaItemId = mediaItem.itemId
        // This lookup runs when fetchContent is called, before collection, so a missing item
        // yields a flow that completes without emitting anything.
        val localFilePath = getLocalMediaItemFilePath(localMediaItemId)
            ?: return emptyFlow()

        return flow {
            val file = File(localFilePath)
            // File.length() returns 0 for a missing file, and opening the stream then throws
            // during collection.
            val fileLength = file.length()

            val bufferSize = 8192
            val buffer = ByteArray(bufferSize)
            var readTotal = 0

            file.inputStream().buffered(bufferSize).use { inputStream ->
                var bytesRead = inputStream.read(buffer, 0, buffer.size)
                // read returns -1 at end of stream. With full reads, a 20000-byte file emits
                // chunks with current 8192, 16384 and 20000, each with total 20000.
                while (bytesRead >= 0) {
                    readTotal += bytesRead
                    // sliceArray copies only the bytes just read, so the next read into the shared
                    // buffer cannot alter a chunk that has already been emitted.
                    emit(
                        MediaContentChunk(
                            current = readTotal,
                            total = fileLength.toInt(),
                            data = buffer.sliceArray(0 until bytesRead)
                        )
                    )
                    bytesRead = inputStream.read(buffer, 0, buffer.size)
                }
            }
        }
    }

    /**
     * Returns null for unknown items, so getLocalPathForMediaItemId is only asked about items the
     * provider reports having.
     */
    private suspend fun getLocalMediaItemFilePath(localMediaItemId: LocalMediaItemId): String? {
        if (!localMediaProvider.hasLocalMediaItem(localMediaItemId)) {
            return null
        }

        return localMediaProvider.getLocalPathForMediaItemId(localMediaItemId)
    }
}
