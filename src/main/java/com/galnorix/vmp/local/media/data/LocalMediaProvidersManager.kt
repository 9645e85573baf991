/*
 * Contract for choosing among local media item providers by source or by predicate, then turning
 * media files into items or item ids through the chosen provider. getSourceDirectory gives the
 * per-source folder that those files live in.
 */
package com.galnorix.vmp.local.media.data

import com.galnorix.vmp.local.media.data.api.LocalMediaItemProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaSource
import java.io.File

interface LocalMediaProvidersManager {

    val sources: List<LocalMediaSource>

    fun getProvider(source: LocalMediaSource): LocalMediaItemProvider<*, *>
    fun findProvider(find: (LocalMediaItemProvider<*, *>) -> Boolean): LocalMediaItemProvider<*, *>?

    fun getSourceDirectory(localMediaSource: LocalMediaSource?, localFilesDir: File): File
    suspend fun mapMediaFileToMediaItem(localMediaSource: LocalMediaSource?, mediaFile: File): LocalMediaItem?
    suspend fun mapMediaFilesToLocalItemIds(localMediaSource: LocalMediaSource?, files: List<File>): List<LocalMediaItemId>
}
