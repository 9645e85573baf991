/*
 * Persists plugin strings in the app's preference DataStore, turning each key name into a string
 * preference key.
 */
package com.galnorix.vmp.common.modules.bind.modules.remoteapi

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit

import com.galnorix.plugin.remote.api.api.StorageProvider

import kotlinx.coroutines.flow.firstOrNull

class StorageProviderImpl(
    private val dependencies: RemoteApiComponentDependenciesImpl
) : StorageProvider {

    override suspend fun readValue(key: String): String? {
        // Takes only the first emitted snapshot, so an absent key, or no snapshot at all, gives
        // null.
        return dependencies.appDataStore.data.firstOrNull()?.get(stringPreferencesKey(key))
    }

    override suspend fun writeValue(key: String, value: String) {
        dependencies.appDataStore.edit {
            it[stringPreferencesKey(key)] = value
        }
    }
}
