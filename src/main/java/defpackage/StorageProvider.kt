/*
 * Stores and reads string values by key in the owner's preferences DataStore.
 */
package defpackage

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

class StorageProvider(private val owner: RemoteApiComponentDependencies) : UiImage {

    override suspend fun saveData(
        key: String,
        value: String,
    ) {
        owner.dataStore.edit { data ->
            data[stringPreferencesKey(key)] = value
        }
    }

    override suspend fun getData(key: String): String? {
        // Takes only the first emitted snapshot, so the result is null if the flow ends without
        // one or the key is absent.
        val preferences = owner.dataStore.data.firstOrNull()
        return preferences?.get(stringPreferencesKey(key))
    }
}
