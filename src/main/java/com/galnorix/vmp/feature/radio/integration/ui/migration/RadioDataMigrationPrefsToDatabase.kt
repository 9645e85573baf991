/*
 * Moves radio custom and favourite channel lists, stored as JSON strings in the "MainActivity"
 * shared preferences, into their repositories. Each migration reads its key, decodes a list of old
 * entities, maps each one to the new model and hands the list to its repository. A local migrated
 * flag decides whether the prefs key is deleted afterwards. migrateAll calls the favourites
 * migration first, and each migration launches its work through applicationScope with an I/O
 * context.
 */
package com.galnorix.vmp.feature.radio.integration.ui.migration

import android.content.Context
import android.content.SharedPreferences
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.doFinally
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.core.utils.coroutines.withIoContext
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioCustomChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioFavouriteChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.local.model.CustomChannelData
import com.galnorix.vmp.feature.radio.intergration.model.RadioFavouriteChannelInfo
import kotlinx.serialization.json.Json

private const val KEY_CUSTOM_CHANNELS_PREF = "key.custom_channels"
private const val KEY_FAVOURITE_CHANNELS_PREF = "key.favourite_channels"

class RadioDataMigrationPrefsToDatabase(
    context: Context,
    private val customChannelsRepository: RadioCustomChannelsRepository,
    private val favouriteChannelsRepository: RadioFavouriteChannelsRepository,
    private val json: Json,
) {
    private val applicationScope: ApplicationScope = ApplicationScope

    /**
     * Reading a different prefs file name would find none of the stored keys, so nothing would be
     * migrated or deleted.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)

    fun migrateAll() {
        migrateFavouriteChannels()
        migrateCustomChannels()
    }

    fun migrateCustomChannels() {
        // Captured by both the coroutine block and doFinally, so the cleanup step sees whether the
        // work reached its end.
        var migrated = false
        applicationScope
            .coroutineUnit { withIoContext {
                // A missing key returns with migrated still false, so doFinally deletes nothing.
                val prefsJsonData = preferences.getString(KEY_CUSTOM_CHANNELS_PREF, null) ?: return@withIoContext
                // Malformed JSON throws here, goes to onError, and leaves the key in place for a
                // later attempt.
                val prefsData = json.decodeFromString<List<OldCustomChannelEntity>>(prefsJsonData)
                // An empty list has nothing to write but counts as migrated, so its leftover key
                // is still deleted.
                if (prefsData.isEmpty()) {
                    migrated = true
                    return@withIoContext
                }

                val dbData = prefsData
                    .map {
                        CustomChannelData(
                            id = it.id,
                            title = it.title,
                            streamUrl = it.streamUrl,
                            coverUri = it.imageUri
                        )
                    }
                    .toList()

                // The flag is set only after this call returns; if the call throws, the prefs copy
                // is kept.
                customChannelsRepository.replaceChannels(dbData)
                migrated = true
            } }
            .onError { printStackTrace() }
            .doFinally {
                // Old prefs data is dropped once the migration has succeeded
                if (migrated) {
                    // commit writes the removal synchronously, and its boolean result is ignored.
                    preferences
                        .edit()
                        .remove(KEY_CUSTOM_CHANNELS_PREF)
                        .commit()
                }
            }
    }

    fun migrateFavouriteChannels() {
        var migrated = false
        applicationScope
            .coroutineUnit { withIoContext {
                val prefsJsonData = preferences.getString(KEY_FAVOURITE_CHANNELS_PREF, null) ?: return@withIoContext
                val prefsData = json.decodeFromString<List<OldFavouriteChannelEntity>>(prefsJsonData)
                if (prefsData.isEmpty()) {
                    migrated = true
                    return@withIoContext
                }

                // Each old entry's id becomes channelId, and its stationId is carried over
                // unchanged.
                val data = prefsData
                    .map { RadioFavouriteChannelInfo(channelId = it.id, stationId = it.stationId) }
                    .toList()
                favouriteChannelsRepository.saveChannels(data)
                migrated = true
            } }
            .onError { printStackTrace() }
            .doFinally {
                // Uses the same rule as the custom migration: the key is deleted only after an
                // empty list or a completed save.
                if (migrated) {
                    preferences
                        .edit()
                        .remove(KEY_FAVOURITE_CHANNELS_PREF)
                        .commit()
                }
            }
    }
}
