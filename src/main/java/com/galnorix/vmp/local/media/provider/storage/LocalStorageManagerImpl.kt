/*
 * Keeps two storage choices in a Preferences DataStore and exposes them as flows of StoragePath
 * values. The external choice is saved as a plain URI string and classified again on each read.
 * The internal choice is saved as JSON of a small sealed type that names either primary storage or
 * a storage UUID. On each read it is resolved against the current external files directories, and
 * it falls back to primary storage when the result is not writable.
 */
package com.galnorix.vmp.local.media.provider.storage

import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnorix.vmp.common.system.ext.valueUntilChanged
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import com.galnorix.vmp.common.system.resources.SystemStorageType
import com.galnorix.vmp.common.system.resources.storageUUID
import com.galnorix.vmp.local.media.data.getLocalDir
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class LocalStorageManagerImpl(
    private val dataStore: DataStore<Preferences>,
    private val fileSystemProvider: FileSystemProvider,
    jsonProvider: () -> Json
) : LocalStorageManager {

    private val json = jsonProvider()

    /**
     * Emits null while no external URI has been saved; otherwise the parsed URI is classified as
     * device or external storage.
     */
    private val externalStorage: Flow<LocalStorageManager.StoragePath?> = dataStore
        .valueUntilChanged(externalUriKey)
        .map { value -> value?.let { Uri.parse(it) }?.toStoragePath() }

    private val internalStorage: Flow<LocalStorageManager.StoragePath> = dataStore
        .valueUntilChanged(internalTypeKey)
        .map { it?.toInternalSavedPath() ?: InternalSavedPath.Primary }
        .map { path ->
            val storage = resolveStorage(path)
            // When the saved location is not writable, primary storage is resolved and then
            // written back through loadStorage, so later reads start from primary.
            if (fileSystemProvider.isWritable(storage.uri)) {
                storage
            } else {
                // Saved storage is not writable: fall back to the primary one and persist it
                resolveStorage(InternalSavedPath.Primary)
                    .also { loadStorage(it.uri) }
            }
        }

    /**
     * toFile only accepts file-scheme URIs, which the directories from resolveStorage provide;
     * getLocalDir then derives the directory that is reported.
     */
    private val storageChanges: Flow<LocalStorageManager.StoragePath> = internalStorageFlow()
        .map { getLocalDir(it.uri.toFile()).toUri().toStoragePath() }

    override suspend fun findStorage(uri: Uri) {
        updateUri(externalUriKey, uri)
    }

    override suspend fun refreshStorages(): List<LocalStorageManager.StoragePath> =
        fileSystemProvider.getExternalFilesDirs().map { it.toUri().toStoragePath() }

    /**
     * Any URI that the provider reports as primary is stored as Primary. Other URIs store their
     * storage UUID, and a URI without a UUID also falls back to Primary.
     */
    override suspend fun loadStorage(uri: Uri) {
        updateInternal(
            if (fileSystemProvider.getSystemStorageType(uri) is SystemStorageType.Primary) InternalSavedPath.Primary
            else uri.storageUUID?.let { InternalSavedPath.External(it) }
                ?: InternalSavedPath.Primary
        )
    }

    override fun observeStorages(): Flow<LocalStorageManager.StoragePath?> = externalStorage

    override fun observeStorageChanges(): Flow<LocalStorageManager.StoragePath> = storageChanges

    override suspend fun getStorages(): LocalStorageManager.StoragePath = observeStorageChanges().first()

    override fun internalStorageFlow() = internalStorage

    override suspend fun getExternalStorage(): LocalStorageManager.StoragePath = internalStorageFlow().first()

    private suspend fun updateUri(key: Preferences.Key<String>, uri: Uri) {
        dataStore.edit { prefs ->
            prefs[key] = uri.toString()
        }
    }

    private suspend fun updateInternal(value: InternalSavedPath) {
        dataStore.edit { prefs ->
            prefs[internalTypeKey] = json.encodeToString(value)
        }
    }

    override suspend fun getDeviceStorage() = observeStorages().first()

    private suspend fun Uri.toStoragePath(): LocalStorageManager.StoragePath =
        when (val type = fileSystemProvider.getSystemStorageType(this)) {
            is SystemStorageType.Primary -> LocalStorageManager.StoragePath.DeviceStorage(this)
            is SystemStorageType.External -> LocalStorageManager.StoragePath.ExternalStorage(
                this, type
            )
        }

    /**
     * Malformed or undecodable JSON yields null, which internalStorage treats as Primary;
     * cancellation is still rethrown.
     */
    private fun String.toInternalSavedPath(): InternalSavedPath? =
        try {
            json.decodeFromString<InternalSavedPath>(this)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }

    private suspend fun resolveStorage(path: InternalSavedPath): LocalStorageManager.StoragePath {
        // Any directory whose conversion to a URI throws is dropped, not failed.
        val uris = fileSystemProvider.getExternalFilesDirs().mapNotNull { file ->
            try {
                file.toUri()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                null
            }
        }

        // With no usable directories, the cache directory is returned as device storage, whatever
        // the saved path.
        if (uris.isEmpty()) {
            return LocalStorageManager.StoragePath.DeviceStorage(fileSystemProvider.getCacheDir().toUri())
        }

        val uri = when (path) {
            is InternalSavedPath.Primary -> uris.first()
            is InternalSavedPath.External -> {
                // If the saved UUID matches none of the current directories, for example after a
                // card is removed, the first directory is used instead.
                uris.firstOrNull { it.storageUUID == path.storageUUID }
                    ?: uris.first()
            }
        }

        return uri.toStoragePath()
    }

    /**
     * The encoded form depends on these class names, so renaming or moving them can make earlier
     * saved values fail to decode and read as Primary.
     */
    @Serializable
    private sealed interface InternalSavedPath {
        @Serializable
        data object Primary : InternalSavedPath

        @Serializable
        class External(val storageUUID: String) : InternalSavedPath
    }

    companion object {
        /**
         * Changing these key strings orphans values that were already stored under the old keys.
         */
        private val externalUriKey = stringPreferencesKey("key_external_uri")
        private val internalTypeKey = stringPreferencesKey("key_internal_type")
    }
}
