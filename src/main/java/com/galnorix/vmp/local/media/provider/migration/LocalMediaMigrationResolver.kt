/*
 * Migrates legacy local-media data into the provider with source id "vk": a saved item order, a
 * saved storage location, then the files in an old cache folder. `resolve` runs the order and
 * location steps first, then moves each cache file into the provider's directory through its
 * migration helper and reports the moved items in one change notification. Both preference steps
 * remove their key in a `finally` block, so each is tried once even if it fails.
 */
package com.galnorix.vmp.local.media.provider.migration

import android.content.ContentResolver
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnorix.core.utils.coroutines.withIoContext
import com.galnorix.vmp.local.media.data.LocalMediaProvidersManager
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.provider.LocalStoreChange
import com.galnorix.vmp.local.media.provider.LocalMediaChangesNotifier
import com.galnorix.vmp.local.media.provider.order.LocalMediaOrderManager
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.provider.utils.listVisibleFiles
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import java.io.File
import java.util.concurrent.CancellationException

internal class LocalMediaMigrationResolver(
    private val appDataStore: DataStore<Preferences>,
    private val localMediaOrderManager: LocalMediaProvidersManager,
    private val localMediaChangesNotifier: LocalMediaChangesNotifier,
    private val localStorageManager: LocalStorageManager,
    private val orderManager: LocalMediaOrderManager,
    private val json: Json,
) {
    suspend fun resolve() = withIoContext {
        migrateOrder()
        migrateLocation()

        // Throws if no provider has the id "vk".
        val vkProvider = localMediaOrderManager.findProvider { it.source.id == "vk" }!!
        // Without a migration helper there is nothing to convert, so the cache folder is left
        // untouched.
        val helper = vkProvider.migrationHelper ?: return@withIoContext

        val storage = localStorageManager.getStorages()

        val rootDir = storage.uri.toFile()
        // The old cache folder is a sibling named "cache" next to the storage root.
        val cacheDir = File(rootDir.parentFile!!, "cache")
        val internalDir = localMediaOrderManager.getSourceDirectory(vkProvider.source, rootDir)

        val items = arrayListOf<LocalMediaItem>()
        var moveFailed = false

        // Move files from the old cache folder into the provider's storage directory
        cacheDir.listVisibleFiles().forEach { file ->
            try {
                // The helper runs before the move, so if it throws, the file stays in the cache
                // folder and is only logged.
                val newItem = helper.migrateFile(file)
                val newFile = File(internalDir, file.name)
                // `renameTo` reports failure by returning false, not by throwing; an item is
                // recorded only after its file has moved.
                if (file.renameTo(newFile)) {
                    items.add(newItem)
                } else {
                    moveFailed = true
                }
            } catch (e: Exception) {
                // Rethrown so coroutine cancellation still propagates instead of being logged and
                // swallowed.
                if (e is CancellationException) {
                    throw e
                }

                e.printStackTrace()
            }
        }

        // Files that failed to migrate go with the folder, unless one could not be moved; then the
        // folder stays so that file is not lost.
        if (!moveFailed) cacheDir.deleteRecursively()

        // No notification is sent when nothing moved.
        if (items.isNotEmpty()) {
            localMediaChangesNotifier.notifyChange(LocalStoreChange.StorageMigrationComplete(items))
        }
    }

    private suspend fun migrateLocation() {
        val key = stringPreferencesKey("migrate.old_local_media_location")

        try {
            appDataStore.data.first()?.get(key)?.takeIf { it.isNotEmpty() }?.toUri()?.let {
                // Keeps the stored path and other parts of the URI and only replaces the scheme
                // with `file`.
                val scheme = it.buildUpon()
                    .scheme(ContentResolver.SCHEME_FILE)
                    .build()

                localStorageManager.loadStorage(scheme)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // The key is removed whether loading succeeded or threw, so a bad value is never
            // retried.
            appDataStore.edit {
                it.remove(key)
            }
        }
    }

    private suspend fun migrateOrder() {
        val key = stringPreferencesKey("migrate.old_local_media_order")
        val vkProvider = localMediaOrderManager.findProvider { it.source.id == "vk" }!!
        // Returning here skips the `finally` block, so the saved order key stays in the store.
        val helper = vkProvider.migrationHelper ?: return

        try {
            appDataStore.data.first()?.get(key)?.takeIf { it.isNotEmpty() }?.let {
                // The stored value is a JSON array of old ids, each mapped to a new id in the same
                // order.
                val oldIds = json.decodeFromString<ArrayList<String>>(it)
                val newIds = oldIds.map {
                    helper.parseItemId(it)
                }

                orderManager.sortItems(newIds)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            appDataStore.edit {
                it.remove(key)
            }
        }
    }
}
