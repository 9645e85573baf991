package com.galnorix.vmp.common.system.resources

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile

/**
 * Implementation of [DataStoreProvider] responsible for creating and managing
 * DataStore for application preferences, including handling migrations from previous
 * SharedPreferences.
 *
 * This class uses Jetpack DataStore to store preferences safely asynchronously.
 * Additionally, it provides support for migrating data from previous versions
 * of the application based on [SharedPreferences].
 *
 * @property context Application context used to access preferences.
 */
class DataStoreProviderImpl(
    private val context: Context
) : DataStoreProvider {

    // Not used by this class.
    private val cache = mutableMapOf<Any, Any>()

    /**
     * The store is created on the first call, and later calls return that same instance.
     */
    /** Lazily initialized DataStore for application preferences. */
    override val dataStore: DataStore<Preferences> by lazy { createDataStore() }

    /**
     * A migration step for handling data migration from preferences from previous versions of the application.
     *
     * @return SharedPreferencesMigration with appropriate configuration.
     */
    private fun createMigrations(): SharedPreferencesMigration<Preferences> {
        // shouldRunMigration always returns true, so the migrate block runs whenever DataStore
        // applies migrations. keysToMigrate limits the legacy entries that are read to these two.
        return SharedPreferencesMigration(
            context = context,
            sharedPreferencesName = DataStoreProvider.MAIN_ACTIVITY_PREFERENCES,
            keysToMigrate = setOf(
                DataStoreProvider.CACHE_ORDER,
                DataStoreProvider.PREF_LOCATION_CACHED
            ),
            shouldRunMigration = { true },
            migrate = { sharedPrefs, dataStorePrefs ->
                // Migrate old values to new keys
                dataStorePrefs.toMutablePreferences().apply {
                    // A missing legacy value becomes an empty string, so both new keys are always
                    // written, even when the old file lacked them.
                    this[stringPreferencesKey("migrate.old_local_media_order")] = sharedPrefs.getString(DataStoreProvider.CACHE_ORDER).orEmpty()
                    this[stringPreferencesKey("migrate.old_local_media_location")] = sharedPrefs.getString(DataStoreProvider.PREF_LOCATION_CACHED).orEmpty()
                }
            }
        )
    }

    /**
     * Creates a new instance of [DataStore<Preferences>].
     *
     * Includes a migration step handling migration from previous versions of the application.
     *
     * @return Initialized DataStore instance.
     */
    private fun createDataStore(): DataStore<Preferences> {
        // DataStore applies the migration before the first read or write of the store completes.
        return PreferenceDataStoreFactory.create(
            migrations = listOf(
                createMigrations()
            ),
            produceFile = {
                context.preferencesDataStoreFile(
                    name = DataStoreProvider.APP_PREFERENCES
                )
            }
        )
    }
}
