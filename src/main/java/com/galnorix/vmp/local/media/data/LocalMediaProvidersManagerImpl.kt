/*
 * Routes each source-based call to the first provider, from a fixed list, whose source matches.
 * File mapping goes through requireProvider, so an unknown source throws before any file is read.
 * Single-file mapping turns provider failures into null, while batch id mapping lets them
 * propagate.
 */
package com.galnorix.vmp.local.media.data

import com.galnorix.vmp.local.media.data.api.LocalMediaItemProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaSource
import java.io.File
import java.util.concurrent.CancellationException

internal class LocalMediaProvidersManagerImpl(
    private val providers: List<LocalMediaItemProvider<*, *>>,
) : LocalMediaProvidersManager {
    /**
     * Computed once at construction, in the same order as providers.
     */
    override val sources = providers.map { it.source }

    override fun getSourceDirectory(localMediaSource: LocalMediaSource?, localFilesDir: File): File {
        val path = (localMediaSource?.id ?: "")
        return File(localFilesDir, path).also {
            if (!it.exists()) it.mkdirs()
            // The .nomedia marker tells Android's media scanner to skip this folder, and
            // createNewFile leaves an existing marker alone.
            createNoMediaFile(it)
        }
    }

    override suspend fun mapMediaFileToMediaItem(localMediaSource: LocalMediaSource?, mediaFile: File): LocalMediaItem? {
        val provider = requireProvider(localMediaSource)
        return try {
            provider.toMediaItem(mediaFile)
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops instead of seeing a
            // null result.
            if (e is CancellationException) throw e
            e.printStackTrace()
            null
        }
    }

    private fun createNoMediaFile(dir: File) {
        File(dir, ".nomedia").createNewFile()
    }

    override fun getProvider(source: LocalMediaSource): LocalMediaItemProvider<*, *> {
        return requireProvider(source)
    }

    override fun findProvider(find: (LocalMediaItemProvider<*, *>) -> Boolean): LocalMediaItemProvider<*, *>? {
        return providers.firstOrNull(find)
    }

    private fun requireProvider(source: LocalMediaSource?): LocalMediaItemProvider<*, *> {
        // Throws IllegalStateException when no provider has an equal source.
        return providers.firstOrNull { it.source == source }
            ?: error("Provider for source $source not found")
    }

    override suspend fun mapMediaFilesToLocalItemIds(
        localMediaSource: LocalMediaSource?,
        files: List<File>
    ): List<LocalMediaItemId> {
        val provider = requireProvider(localMediaSource)
        return files.map { provider.toItemId(it) }
    }
}
