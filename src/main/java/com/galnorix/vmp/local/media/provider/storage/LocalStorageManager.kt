package com.galnorix.vmp.local.media.provider.storage

import android.net.Uri
import com.galnorix.vmp.common.system.resources.SystemStorageType
import kotlinx.coroutines.flow.Flow

interface LocalStorageManager {

    suspend fun loadStorage(uri: Uri): StoragePath?

    suspend fun findStorage(uri: Uri): StoragePath?

    fun observeStorages(): Flow<List<StoragePath>>

    fun observeStorageChanges(): Flow<Unit>

    suspend fun getStorages(): List<StoragePath>

    suspend fun getExternalStorage(): StoragePath.ExternalStorage?

    suspend fun getDeviceStorage(): StoragePath.DeviceStorage?

    suspend fun refreshStorages()

    sealed class StoragePath(val uri: Uri) {
        class DeviceStorage(uri: Uri) : StoragePath(uri)
        class ExternalStorage(
            uri: Uri,
            val systemStorageType: SystemStorageType.External
        ) : StoragePath(uri)

        // Equality uses only the uri, so a DeviceStorage and an ExternalStorage with the same uri
        // are equal and systemStorageType is ignored.
        override fun equals(other: Any?): Boolean {
            if (other !is StoragePath) return false

            val uriMatch = uri == other.uri
            return uriMatch
        }

        // Must stay uri-only to match equals.
        override fun hashCode(): Int {
            return uri.hashCode()
        }
    }
}
