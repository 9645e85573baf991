/*
 * Keeps local media as files in per-source directories under one internal storage folder, and
 * keeps an item order and change notifications in step with those files. Deletions remove files
 * first, then update the order manager, then notify listeners, so observers hear of a change only
 * after storage and order are updated. An item's file is found by a file name that starts with the
 * item id. Files the providers manager cannot map to an item are deleted while items are read.
 * Migration is handed to a resolver built once from the same collaborators.
 */
package com.galnorix.vmp.local.media.provider

import androidx.core.net.toFile
import androidx.datastore.core.DataStore
import com.galnorix.core.utils.collections.appendTo
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.coroutines.withIoContext
import androidx.datastore.preferences.core.Preferences
import com.galnorix.vmp.local.media.data.LocalMediaProvidersManager
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaSource
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.data.provider.LocalStoreChange
import com.galnorix.vmp.local.media.provider.migration.LocalMediaMigrationResolver
import com.galnorix.vmp.local.media.provider.order.LocalMediaOrderManager
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.provider.utils.listFileNames
import com.galnorix.vmp.local.media.provider.utils.listVisibleFiles
import kotlinx.serialization.json.Json
import java.io.File

internal class LocalMediaProviderImpl(
    private val changesNotifier: LocalMediaChangesNotifier,
    private val orderManager: LocalMediaOrderManager,
    private val storageManager: LocalStorageManager,
    private val providersManager: LocalMediaProvidersManager,
    appDataStore: DataStore<Preferences>,
    jsonProvider: () -> Json
) : LocalMediaProvider {
    /**
     * Created once here and shared with the migration resolver, so both use the same Json
     * configuration.
     */
    private val json = jsonProvider.invoke()

    private val migrationResolver: LocalMediaMigrationResolver = LocalMediaMigrationResolver(
        appDataStore = appDataStore,
        localMediaOrderManager = providersManager,
        localMediaChangesNotifier = changesNotifier,
        localStorageManager = storageManager,
        orderManager = orderManager,
        json = json
    )

    override suspend fun deleteLocalMediaItem(id: LocalMediaItemId) = withIoContext {
        // When no file name starts with the id, the method returns here, leaving the order and
        // listeners untouched.
        val localFile = id.toLocalFile() ?: return@withIoContext
        localFile.delete()
        orderManager.removeItem(id)
        changesNotifier.notifyChange(LocalStoreChange.ItemChange.ItemDeleted(singletonList(id)))
    }

    override suspend fun hasLocalMediaItem(id: LocalMediaItemId): Boolean = withIoContext {
        val localMediaDir = getLocalMediaDir(id.source)
        // Prefix match on the raw file name: an id "abc" is found through a file such as
        // "abc.mp4".
        localMediaDir.listFileNames().any { fileName -> fileName.startsWith(id.id) }
    }

    override suspend fun getLocalMediaIds(source: LocalMediaSource?): List<LocalMediaItemId> = withIoContext {
        // A null source means every source the providers manager knows. The per-source id lists
        // are concatenated in that source order.
        val sources = if (source == null) providersManager.sources else listOf(source)
        sources.map { source ->
            val localMediaDir = getLocalMediaDir(source)
            localMediaDir.listVisibleFiles()
                .let { providersManager.mapMediaFilesToLocalItemIds(source, it) }
        }.flatten()
    }

    /**
     * Runs outside the IO context, since it only updates order and notifies without touching
     * files.
     */
    override suspend fun reorderItem(localMediaItemId: LocalMediaItemId, prevLocalMediaItemId: LocalMediaItemId?) {
        orderManager.moveItem(localMediaItemId, prevLocalMediaItemId)
        changesNotifier.notifyChange(LocalStoreChange.ItemReordered(localMediaItemId, prevItem = prevLocalMediaItemId))
    }

    override suspend fun deleteLocalMediaItems(items: List<LocalMediaItemId>) = withIoContext {
        // Missing files are skipped and delete results are ignored. All given ids are still
        // removed from the order and reported as deleted.
        items.forEach { item -> item.toLocalFile()?.delete() }
        orderManager.removeItems(items)
        changesNotifier.notifyChange(LocalStoreChange.ItemChange.ItemDeleted(items))
    }

    override suspend fun deleteAll() = withIoContext {
        // Removes the whole internal folder, with every source's directory, before resetting the
        // order, so no order entries remain for files that are gone.
        getInternalLocalFolder().deleteRecursively()
        orderManager.resetOrder()
        changesNotifier.notifyChange(LocalStoreChange.StorageCleared)
    }

    override suspend fun getLocalPathForMediaItemId(id: LocalMediaItemId): String = withIoContext {
        // Throws IllegalStateException when no file matches the id.
        checkNotNull(id.toLocalFile()) { "Local media file not found" }.absolutePath
    }

    override suspend fun migrate() {
        migrationResolver.resolve()
    }

    override suspend fun getMemoryTaken(source: LocalMediaSource?): Long = withIoContext {
        // Sums the byte lengths of the visible files in the source's directory; the null source is
        // passed through unchanged to getSourceDirectory.
        getLocalMediaDir(source).listVisibleFiles().sumOf { it.length() }
    }

    private suspend fun getInternalLocalFolder(): File =
        storageManager.getStorages().uri.toFile()

    private suspend fun getLocalMediaDir(source: LocalMediaSource?): File =
        providersManager.getSourceDirectory(source, getInternalLocalFolder())

    private suspend fun mapMediaFileToMediaItem(
        mediaFile: File,
        source: LocalMediaSource
    ): LocalMediaItem? = 
        providersManager.mapMediaFileToMediaItem(source, mediaFile)

    // Files that cannot be read as media items are removed from storage.
    private suspend fun readMediaItemOrDelete(
        mediaFile: File,
        source: LocalMediaSource
    ): LocalMediaItem? = mapMediaFileToMediaItem(mediaFile, source).also {
        // Deleting here does not update the order or notify listeners. So getAll and getItemById
        // can remove files silently.
        if (it == null) {
            mediaFile.delete()
        }
    }

    override suspend fun getAll(source: LocalMediaSource?, ordered: Boolean): List<LocalMediaItem> = withIoContext {
        val sources = if (source == null) providersManager.sources else listOf(source)
        val allItems = mutableListOf<LocalMediaItem>()
        sources.forEach { s ->
            val localMediaDir = getLocalMediaDir(s)
            localMediaDir.listVisibleFiles().mapNotNull { readMediaItemOrDelete(it, s) }.appendTo(allItems)
        }
        // Unordered results keep directory listing order, grouped by source. Ordered results are
        // whatever updateItems returns for the collected items.
        if (ordered) orderManager.updateItems(allItems) else allItems
    }

    private suspend fun LocalMediaItemId.toLocalFile(): File? {
        val localMediaFolder = getLocalMediaDir(source)
        // Takes the first matching name in listing order when several files share the prefix.
        val file = localMediaFolder.listFileNames().firstOrNull { fileName -> fileName.startsWith(id) } ?: return null
        return File(localMediaFolder, file)
    }

    override suspend fun getTotalCount(source: LocalMediaSource): Int = withIoContext {
        // Counts every visible file, including ones that would fail to map to an item, so it can
        // exceed the size of getAll for the same source.
        getLocalMediaDir(source).listVisibleFiles().size
    }

    override suspend fun getItemById(id: LocalMediaItemId): LocalMediaItem = withIoContext {
        val file = checkNotNull(id.toLocalFile()) { "Local media file not found" }
        // If the file cannot be read, it is deleted before this throws.
        checkNotNull(readMediaItemOrDelete(file, id.source)) { "Can't read media file" }
    }
}
