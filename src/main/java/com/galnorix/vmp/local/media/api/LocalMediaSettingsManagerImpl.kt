/*
 * Keeps three local-media settings in a preferences DataStore, each as a JSON string under its own
 * key. Each observe method returns a flow that reads the key through valueUntilChanged, decodes
 * the JSON, and falls back to a default when the key is missing or cannot be decoded. The setters
 * write values encoded with the same Json instance that the flows decode with. On construction it
 * also copies a legacy SharedPreferences cache option into the DataStore and then deletes the
 * legacy entry.
 */
package com.galnorix.vmp.local.media.api

import android.content.Context
import android.preference.PreferenceManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.system.ext.valueUntilChanged
import com.galnorix.vmp.common.system.ext.editValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

class LocalMediaSettingsManagerImpl(
    private val appDataStore: DataStore<Preferences>,
    private val context: Context,
) : LocalMediaSettingsManagerInternal {
    /**
     * This init block comes before the flow properties, so migration starts during construction;
     * the migration's writes go through setCachePlayedOption and appDataStore.
     */
    init {
        migrateLegacyPreferences()
    }

    private val cachePlayedOptionFlow: Flow<LocalMediaSettingsManager.CachePlayedOption> =
        appDataStore.valueUntilChanged(cachePlayedKey)
            .map { value ->
                val option = value?.let {
                    // Any decode failure, such as a value written in another format, becomes null
                    // so the default is used. CancellationException is rethrown so cancelling a
                    // collector is not swallowed here.
                    try {
                        Json.decodeFromString<LocalMediaSettingsManager.CachePlayedOption?>(it)
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        null
                    }
                }
                // A missing key and an undecodable value both end here; for example, with no
                // stored value the flow emits ALL.
                option ?: getDefaultCachePlayedOption()
            }

    private val orderInsertPlaceFlow: Flow<LocalMediaSettingsManager.OrderInsertPlace> =
        appDataStore.valueUntilChanged(orderInsertPlaceKey)
            .map { value ->
                val place = value?.let {
                    try {
                        Json.decodeFromString<LocalMediaSettingsManager.OrderInsertPlace?>(it)
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        null
                    }
                }
                place ?: getDefaultOrderInsertPlace()
            }

    private val orderDirectionFlow: Flow<LocalMediaSettingsManager.OrderDirection> =
        appDataStore.valueUntilChanged(orderDirectionKey)
            .map { value ->
                val direction = value?.let {
                    try {
                        Json.decodeFromString<LocalMediaSettingsManager.OrderDirection?>(it)
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        null
                    }
                }
                direction ?: getDefaultOrderDirection()
            }

    // region Preferences flows
    override fun observeCachePlayedOption(): Flow<LocalMediaSettingsManager.CachePlayedOption> {
        return cachePlayedOptionFlow
    }

    override fun observeOrderInsertPlace(): Flow<LocalMediaSettingsManager.OrderInsertPlace> {
        return orderInsertPlaceFlow
    }

    override fun observeOrderDirection(): Flow<LocalMediaSettingsManager.OrderDirection> {
        return orderDirectionFlow
    }
    // endregion

    // region Preferences setters
    override suspend fun setCachePlayedOption(cachePlayedOption: LocalMediaSettingsManager.CachePlayedOption) {
        // The stored string is what cachePlayedOptionFlow decodes, so the encoding here and the
        // decoding there must stay matched.
        appDataStore.editValue(cachePlayedKey, Json.encodeToString(cachePlayedOption))
    }

    override suspend fun setOrderInsertPlace(orderInsertPlace: LocalMediaSettingsManager.OrderInsertPlace) {
        appDataStore.editValue(orderInsertPlaceKey, Json.encodeToString(orderInsertPlace))
    }

    override suspend fun setOrderDirection(orderDirection: LocalMediaSettingsManager.OrderDirection) {
        appDataStore.editValue(orderDirectionKey, Json.encodeToString(orderDirection))
    }
    // endregion

    /**
     * Migrate old values to datastore
     */
    private fun migrateLegacyPreferences() {
        coroutineUnit(ApplicationScope) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)

            // The "-1" fallback maps to no option below. A stored non-numeric string makes toInt
            // throw.
            val oldCachePlayedOption = prefs
                .getString("pref_cache_playing", "-1")
                ?.toInt()

            // For example, a legacy "1" becomes FROM_LIBRARY, and any other number is left
            // unmigrated.
            val cacheOption = when (oldCachePlayedOption) {
                0 -> LocalMediaSettingsManager.CachePlayedOption.ALL
                1 -> LocalMediaSettingsManager.CachePlayedOption.FROM_LIBRARY
                2 -> LocalMediaSettingsManager.CachePlayedOption.NONE
                else -> null
            }
            if (cacheOption != null) setCachePlayedOption(cacheOption)

            // The legacy key is removed whether or not a value was mapped, so later constructions
            // find nothing to migrate; commit writes it synchronously inside the coroutine.
            prefs.edit().remove("pref_cache_playing").commit()
        }.onError {
            printStackTrace()
        }
    }

    private companion object {
        /**
         * These key names are the persisted identifiers, so renaming one leaves values stored
         * under the old name unread.
         */
        private val cachePlayedKey = stringPreferencesKey("key.cache_played")
        private val orderInsertPlaceKey = stringPreferencesKey("key.order_insert_place")
        private val orderDirectionKey = stringPreferencesKey("key.order_direction")

        // region Defaults
        private fun getDefaultCachePlayedOption() = LocalMediaSettingsManager.CachePlayedOption.ALL
        private fun getDefaultOrderInsertPlace() = LocalMediaSettingsManager.OrderInsertPlace.TOP
        private fun getDefaultOrderDirection() = LocalMediaSettingsManager.OrderDirection.NORMAL
        // endregion
    }
}
