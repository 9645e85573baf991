/*
 * Moves legacy local-media settings and files into the current storage layout. resolve runs
 * migrateOrder, then migrateLocation, then moves files from the "cache" folder beside the current
 * location into the directory of the provider whose type key is "vk". It reports the moved items
 * through the notifier. Each migrate method reads one DataStore string key, applies it, and
 * removes the key in finally, so a read legacy value is consumed even when applying it fails.
 */
package defpackage

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toFile
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Resolves migration for local media storage
 */
public class LocalMediaMigrationResolver(
    private val appDataStore: DataStore<Preferences>,
    private val localMediaOrderManager: LocalMediaRepository,
    private val localMediaChangesNotifier: LocalMediaChangesNotifier,
    private val localStorageManager: LocalStorageManager,
    private val orderManager: LocalMediaStore,
    private val json: Json
) {
    public suspend fun migrateLocation() {
        // A missing or empty value leaves the location unchanged.
        val oldLocationKey = stringPreferencesKey("migrate.old_local_media_location")
        try {
            val legacyUri =
                appDataStore.data.firstOrNull()?.get(oldLocationKey)?.takeIf(String::isNotEmpty)?.let {
                    // The scheme is forced to file because resolve later calls toFile on the
                    // location, and toFile accepts only file URIs.
                    Uri.parse(it).buildUpon()
                        .scheme(ContentResolver.SCHEME_FILE)
                        .build()
                }
            if (legacyUri != null) {
                localStorageManager.setLocation(legacyUri)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            appDataStore.edit {
                it.remove(oldLocationKey)
            }
        }
    }

    public suspend fun migrateOrder() {
        val oldOrderKey = stringPreferencesKey("migrate.old_local_media_order")
        // The !! throws if no "vk" provider is registered. This happens before the try, so the key
        // stays for a later run, as it also does when the helper is null.
        val vkregistry = localMediaOrderManager.findProvider { it.type().key() == "vk" }!!
        val legacyLocalMediaIdStringCodec = vkregistry.migrationHelper() ?: return

        try {
            // The value is a JSON array of strings. Each string is decoded by decodeLegacyId, and
            // the list is saved in the same order. Malformed JSON is caught below.
            appDataStore.data.firstOrNull()?.get(oldOrderKey)?.takeIf(String::isNotEmpty)?.let {
                orderManager.saveOrder(
                    json.decodeFromString<List<String>>(
                        it
                    ).map { id ->
                        legacyLocalMediaIdStringCodec.decodeLegacyId(id)
                    }
                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            appDataStore.edit { it.remove(oldOrderKey) }
        }
    }

    public suspend fun resolve() {
        coroutineScope {
            // migrateLocation must finish before getLocation below so that files move relative to
            // the migrated location.
            migrateOrder()
            migrateLocation()

            val vkRegistry = localMediaOrderManager.findProvider { it.type().key() == "vk" }!!
            val migrationHelper = vkRegistry.migrationHelper() ?: return@coroutineScope

            localStorageManager
                .getLocation()
                .uri()
                .toFile()
                .apply {
                    // parentFile!! throws when the location directory has no parent.
                    val vklocation = File(parentFile!!, "cache")

                    val localmedia = localMediaOrderManager.getProviderDir(vkRegistry.type(), this)

                    // Moves every cached file into the provider's folder and collects the migrated items
                    val mediamap = mutableListOf<LocalMediaItem>()
                    var moveFailed = false
                    vklocation.listMediaFiles().forEach {
                        try {
                            val model = migrationHelper.migrate(it)
                            // An item is collected only if migrate succeeds and the rename
                            // succeeds. A failed rename marks moveFailed.
                            if (it.renameTo(File(localmedia, it.name))) mediamap.add(model) else moveFailed = true
                        } catch (e: Exception) {
                            // Rethrown so coroutine cancellation is not swallowed with other
                            // errors.
                            if (e is CancellationException) throw e
                            e.printStackTrace()
                        }
                    }
                    // The whole legacy folder is removed afterwards, including files that failed
                    // to migrate above, unless one could not be moved; then it stays so that file
                    // is not lost.
                    if (!moveFailed) vklocation.deleteRecursively()

                    // A single event carries all moved items, and none is sent when nothing moved.
                    if (mediamap.isNotEmpty()) {
                        localMediaChangesNotifier.notifyChange(StorageEvent.Migrated(mediamap))
                    }
                }
        }
    }
}
