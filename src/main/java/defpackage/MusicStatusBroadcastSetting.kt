/*
 * Keeps one boolean flag in the app data store, read as a Flow that defaults to false and written
 * by a suspending setter under the same key.
 */
package defpackage

import kotlinx.coroutines.flow.Flow

class MusicStatusBroadcastSetting(val appDataStore: AppDataStore) :
    StatusBroadcastSettings {

    override val enabledFlow: Flow<Boolean> = observePreference(appDataStore, KEY, false)

    override suspend fun setEnabled(isEnabled: Boolean) {
        setPreference(appDataStore, KEY, isEnabled)
    }

    private companion object {
        val KEY = createKey<Boolean>("key_vk_music_in_status_broadcast")
    }
}
