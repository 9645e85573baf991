/*
 * Keeps the VK status broadcast flag as one boolean in the app Preferences DataStore.
 * broadcastStatusFlow observes it with false as the default value, and setBroadcastStatus writes
 * it under the same key.
 */
package com.galnorix.vmp.feature.vk.accout.settings.api

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.galnorix.vmp.common.system.ext.observeValueOrDefault
import com.galnorix.vmp.common.system.ext.putValue
import kotlinx.coroutines.flow.Flow

internal class VkAccountSettingsManagerImpl(
    appDataStore: DataStore<Preferences>
) : VkAccountSettingsManagerInternal {

    private val dataStore = appDataStore

    /**
     * Built once at construction over the same store and key that setBroadcastStatus writes to.
     */
    override val broadcastStatusFlow: Flow<Boolean> = appDataStore.observeValueOrDefault(
        key = broadcastStatusKey,
        defaultValue = false
    )

    override suspend fun setBroadcastStatus(isEnabled: Boolean) {
        dataStore.putValue(broadcastStatusKey, isEnabled)
    }

    companion object {

        /**
         * Values already saved stay under this name, so renaming the key would leave them unread.
         */
        private val broadcastStatusKey: Preferences.Key<Boolean> = booleanPreferencesKey(
            name = "key_vk_music_in_status_broadcast"
        )
    }
}
