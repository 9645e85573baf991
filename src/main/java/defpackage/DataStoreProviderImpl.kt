/*
 * Supplies preference stores backed by files in the app's context. One shared store is built on
 * first access with a migration from legacy shared preferences. Further stores are made per name,
 * each created once and then reused from a map.
 */
package defpackage

import android.content.Context

public class DataStoreProviderImpl(private val context: Context) : DataStoreProvider {

    /**
     * Cache keyed by file name; getOrPut makes repeat calls for one name return the same store.
     */
    private val dataStores = mutableMapOf<String, TransformableStore<TypedStore>>()
    /**
     * Kotlin lazy is synchronized by default, so the shared store is built once even if it is
     * first read concurrently.
     */
    private val lazyDataStore = lazy { crateDataStore() }

    private fun crateMigrations(): List<DataMigration<TypedStore>> {
        return listOf(
            SharedPreferencesMigration(
                context,
                sharedPreferencesName = "MainActivity",
                keysToMigrate = setOf("CACHE_ORDER", "pref_location_cached"),
                shouldRunMigration = { true },
                migrate = { sharedPrefs, data ->
                    data.toMutable().apply {
                        this[stringKey("migrate.old_local_media_order")] =
                            sharedPrefs.getString("CACHE_ORDER") ?: ""
                        this[stringKey("migrate.old_local_media_location")] =
                            sharedPrefs.getString("pref_location_cached") ?: ""
                    }
                }
            )
        )
    }

    private fun crateDataStore(): TransformableStore<TypedStore> {
        return PreferencesStoreFactory.create(
            migrations = crateMigrations(),
            produceFile = { dataStoreFile(context, "app_preferences") }
        )
    }

    override val dataStore: TransformableStore<TypedStore>
        get() = lazyDataStore.value

    override fun dataStoreFor(name: String): TransformableStore<TypedStore> {
        return dataStores.getOrPut(name) {
            PreferencesStoreFactory.create(
                produceFile = { dataStoreFile(context, name) }
            )
        }
    }
}
