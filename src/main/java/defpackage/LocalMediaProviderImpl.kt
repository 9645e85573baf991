/*
 * Serves locally stored media items grouped by source, kept in per-source directories under an
 * internal folder that the storage manager resolves. Reads, counts and size sums take the
 * repository's directory for a source and its file parsing, wrapped in runOnIO. Files that fail to
 * parse are deleted as they are met. Writes keep three things in step: files on disk, the order
 * held by orderManager, and an event sent through the changes notifier after each change.
 * Migration is handed to a resolver built from the same collaborators.
 */
package defpackage

import java.io.File

class LocalMediaProviderImpl(
    private val localMediaChangesNotifier: LocalMediaChangesNotifier,
    private val orderManager: LocalMediaStore,
    private val localStorageManager: LocalStorageManager,
    private val localMediaProvidersManager: LocalMediaRepository,
    appDataStore: TransformableStore,
    jsonProvider: JsonProvider,
) : LocalMediaProvider {

    private val json: k58 = jsonProvider() as k58

    /**
     * The resolver shares the same store, repository, notifier and json instance as this provider.
     */
    private val migrationResolver = LocalMediaMigrationResolver(
        appDataStore,
        localMediaProvidersManager,
        localMediaChangesNotifier,
        localStorageManager,
        orderManager,
        json,
    )

    override suspend fun getAll(source: Labeled?, ordered: Boolean): List<LocalMediaItem> = runOnIO {
        (source?.let { listOf(it) } ?: localMediaProvidersManager.getAllSources()).map { source ->
            val dir = getLocalMediaDir(source)

            // A null source means every source from the repository; mapNotNull drops unreadable
            // files, which readMediaItemOrDelete has already deleted, so listing can shrink a
            // directory.
            listFiles(dir).mapNotNull { file ->
                readMediaItemOrDelete(file, source)
            }
        }
            .flatten()
            .let {
                // Sorting runs after flattening, so sort sees one combined list across all
                // sources.
                if (ordered) {
                    orderManager.sort(it)
                } else {
                    it
                }
            }
    }

    override suspend fun getItemById(localMediaItemId: LocalMediaItemId): LocalMediaItem = runOnIO {
        val file = localMediaItemId.toLocalFile()
            ?: error("Local media file not found")

        // A file that exists but can't be read is deleted before the error, so a repeat call fails
        // with "Local media file not found" instead.
        file.readMediaItemOrDelete(localMediaItemId.source)
            ?: error("Can't read media file")
    }

    override suspend fun hasLocalMediaItem(localMediaItemId: LocalMediaItemId): Boolean = runOnIO {
        val dir = getLocalMediaDir(localMediaItemId.source)
        listNames(dir).any {
            // Any name starting with the id counts, e.g. id ab matches both ab.jpg and abc.jpg.
            it.startsWith(localMediaItemId.id)
        }
    }

    override suspend fun reorderItem(
        localMediaItemId: LocalMediaItemId,
        prevLocalMediaItemId: LocalMediaItemId?
    ) {
        // The order is stored before Reordered is emitted, so a handler reacting to the event
        // finds the new position.
        orderManager.reorder(localMediaItemId, prevLocalMediaItemId)

        localMediaChangesNotifier.emit(StorageEvent.Reordered(localMediaItemId, prevLocalMediaItemId))
    }

    override suspend fun getTotalCount(source: Labeled): Int = runOnIO {
        val dir = getLocalMediaDir(source)
        // Counts every file in the directory, including ones getAll would fail to parse and
        // delete.
        listFiles(dir).size
    }

    override suspend fun getLocalPathForMediaItemId(localMediaItemId: LocalMediaItemId) = runOnIO {
        val file = localMediaItemId.toLocalFile()
            ?: error("Local media file not found")

        file.absolutePath
    }

    override suspend fun getMemoryTaken(source: Labeled): Long = runOnIO {
        // Sum of file lengths in bytes; an empty directory gives 0.
        listFiles(getLocalMediaDir(source)).fold(0L) { sum, file -> sum + file.length() }
    }

    override suspend fun migrate() = migrationResolver.migrate()

    override suspend fun deleteAll() = runOnIO {
        // Clears the whole internal folder for all sources at once, then the order, then emits
        // Cleared.
        EmptyPlaceholder.clearDirectory(getInternalLocalFolder())
        orderManager.clear()
        localMediaChangesNotifier.emit(StorageEvent.Cleared)
    }

    override suspend fun deleteLocalMediaItem(localMediaItemId: LocalMediaItemId) = runOnIO {
        // A missing file returns quietly, with no order change and no event.
        val file = localMediaItemId.toLocalFile() ?: return@runOnIO
        file.delete()

        orderManager.remove(localMediaItemId)

        localMediaChangesNotifier.emit(StorageEvent.Deleted.Items(listOf(localMediaItemId)))
    }

    override suspend fun deleteLocalMediaItems(items: List<LocalMediaItemId>) = runOnIO {
        items.forEach {
            // Missing files are skipped, but order removal and the event still cover the full
            // list.
            it.toLocalFile()?.delete()
        }

        orderManager.removeItems(items)

        localMediaChangesNotifier.emit(StorageEvent.Deleted.Items(items))
    }

    /**
     * Ids come from readIds over the raw file listing, so unreadable files are not parsed or
     * deleted here.
     */
    override suspend fun getLocalMediaIds(source: Labeled?): List<LocalMediaItemId> = runOnIO {
        (source?.let { listOf(it) } ?: localMediaProvidersManager.getAllSources())
            .map { source ->
                localMediaProvidersManager.readIds(source, listFiles(getLocalMediaDir(source)))
            }
            .flatten()
    }

    private suspend fun getInternalLocalFolder() = localStorageManager.getInternalFolder().folder.toFile()

    private suspend fun getLocalMediaDir(source: Labeled) = localMediaProvidersManager.localMediaDir(
        source,
        rootDir = getInternalLocalFolder()
    )

    private suspend fun File.readMediaItem(source: Labeled): LocalMediaItem? = localMediaProvidersManager.readMediaItem(
        source = source,
        mediaFile = this
    )

    private suspend fun File.readMediaItemOrDelete(source: Labeled): LocalMediaItem? = readMediaItem(source)
        .also {
            if (it == null) {
                delete()
            }
        }

    private suspend fun LocalMediaItemId.toLocalFile() = getLocalMediaDir(source).let { dir ->
        listNames(dir).firstOrNull { it.startsWith(id) }?.let {
            File(dir, it)
        }
    }
}
