package com.galnorix.vmp.common.system.resources

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Provides access to DataStore for preferences.
 */
interface DataStoreProvider {

    /**
     * Returns the DataStorePreferences instance.
     *
     * @return DataStore for preferences.
     */
    val dataStore: DataStore<Preferences>

    /**
     * These names must match the legacy file and its keys exactly, or existing values are not
     * found and not migrated.
     */
    companion object Companion {
        /** Name of the application preferences file. */
        const val APP_PREFERENCES: String = "app_preferences"

        /** Name of the legacy SharedPreferences file to migrate from. */
        const val MAIN_ACTIVITY_PREFERENCES: String = "MainActivity"

        /** Legacy preference key migrated to DataStore. */
        const val PREF_LOCATION_CACHED: String = "pref_location_cached"

        /** Legacy preference key migrated to DataStore. */
        const val CACHE_ORDER: String = "CACHE_ORDER"
    }
}
