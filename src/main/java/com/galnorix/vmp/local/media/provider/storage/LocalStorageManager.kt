/*
 * Declares calls for recording storage locations from a Uri, observing them as flows, fetching
 * device and external storage, and refreshing the list. StoragePath separates device storage from
 * external storage.
 */
package com.galnorix.vmp.local.media.provider.storage

import android.net.Uri
import com.galnorix.vmp.common.system.resources.SystemStorageType
import kotlinx.coroutines.flow.Flow

interface LocalStorageManager {

    /** Keeps the volume of the cache (saved music) location. */
    suspend fun loadStorage(uri: Uri)

    /** Keeps the download location. */
    suspend fun findStorage(uri: Uri)

    fun observeStorages(): Flow<StoragePath?>

    fun observeStorageChanges(): Flow<StoragePath>

    suspend fun getStorages(): StoragePath

    fun internalStorageFlow(): Flow<StoragePath>

    suspend fun getExternalStorage(): StoragePath

    suspend fun getDeviceStorage(): StoragePath?

    suspend fun refreshStorages(): List<StoragePath>

    sealed class StoragePath(val uri: Uri) {
        class DeviceStorage(uri: Uri) : StoragePath(uri)
        class ExternalStorage(
            uri: Uri,
            val systemStorageType: SystemStorageType.External
        ) : StoragePath(uri)

        // Equality and hash use only uri, so a DeviceStorage and an ExternalStorage with the same
        // uri are equal and systemStorageType is ignored.
        override fun equals(other: Any?): Boolean {
            if (other !is StoragePath) return false

            return uri == other.uri
        }

        override fun hashCode(): Int {
            return uri.hashCode()
        }
    }
}
