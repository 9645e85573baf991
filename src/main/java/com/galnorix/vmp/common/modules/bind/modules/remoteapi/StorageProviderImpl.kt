package com.galnorix.vmp.common.modules.bind.modules.remoteapi

import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit

import com.galnorix.plugin.remote.api.api.StorageProvider

import kotlinx.coroutines.flow.firstOrNull

class StorageProviderImpl(
    private val dependencies: RemoteApiComponentDependenciesImpl
) : StorageProvider {

    /**
     * Null when nothing is stored under the key, or when the data flow ends without emitting.
     */
    override suspend fun getData(key: String): String? {
        return dependencies.appDataStore.data.firstOrNull()?.get(PreferencesKeys.stringKey(key))
    }

    /**
     * Suspends until the edit is written, and replaces any value already under the key.
     */
    override suspend fun saveData(key: String, value: String) {
        dependencies.appDataStore.edit {
            it[PreferencesKeys.stringKey(key)] = value
        }
    }
}
