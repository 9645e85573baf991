/*
 * Moves custom and favourite radio channel lists, stored as JSON in the "MainActivity" shared
 * preferences, into repositories. Each migration launches a job on the shared dispatcher that
 * reads its key, decodes the list, maps each entry to the repository's type and saves them all. A
 * local migrated flag, set only after a save or on an empty list, decides in the finally step
 * whether the key is removed. A decode or save error therefore leaves the stored JSON in place.
 */
package defpackage

import android.content.Context
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class RadioDataMigrationPrefsToDatabase(
    context: Context,
    private val customChannelsRepository: CustomChannelsRepository,
    private val favouriteChannelsRepository: ChannelRepository2,
    private val json: Json,
) {

    private val dispatcher = cockchafer.anthophagy
    private val prefs = context.getSharedPreferences(
        "MainActivity",
        Context.MODE_PRIVATE
    )

    /**
     * The key is removed only once its data is saved (or holds nothing). Malformed JSON or a failed
     * save is logged and kept for a later start.
     */
    fun migrateCustomChannels() {
        // Written inside the coroutine and read in finally; it stays false for a missing key or a
        // thrown error, so the key is then kept.
        var migrated = false
        launch(dispatcher) {
            coroutineScope {
                // A missing key means nothing to migrate.
                val custom = prefs.getString("key.custom_channels", null) ?: return@coroutineScope
                // A decode failure throws here, which skips the flag and routes the error to
                // onError.
                val list = json.decodeFromString(ListSerializer(CustomChannelPref.serializer()), custom)
                if (list.isEmpty()) {
                    migrated = true
                    return@coroutineScope
                }
                val converted = list
                    .map {
                        TrackInfo2(
                            name = it.name,
                            sourceUrl = it.sourceUrl,
                            streamUrl = it.streamUrl,
                            iconUrl = it.iconUrl,
                        )
                    }
                    .toList()

                // The flag is set only after saveAll returns, so a failed save never clears the
                // source key.
                customChannelsRepository.saveAll(converted)
                migrated = true
            }
        }
            .onError { logCustomChannelsError(this) }
            .finally { if (migrated) clearCustomChannels() }
    }

    /**
     * Same flow as migrateCustomChannels: decode, convert to StationInfo, save, then clear the key
     * once saved.
     */
    fun migrateFavouriteChannels() {
        var migrated = false
        launch(dispatcher) {
            coroutineScope {
                // As in the custom migration, a missing key ends the job with migrated still
                // false, so nothing is removed.
                val favourites = prefs.getString("key.favourite_channels", null) ?: return@coroutineScope

                val list = json.decodeFromString(ListSerializer(FavouriteChannelPref.serializer()), favourites)
                if (list.isEmpty()) {
                    migrated = true
                    return@coroutineScope
                }
                val converted = list
                    .map {
                        StationInfo(it.id, it.name)
                    }
                    .toList()

                favouriteChannelsRepository.saveAll(converted)
                migrated = true
            }
        }
            .onError { logFavouriteChannelsError(this) }
            .finally { if (migrated) clearFavouriteChannels() }
    }

    /**
     * Calls favourites first, then custom; each migration sets its own flag and clears only its
     * own key.
     */
    fun migrate() {
        migrateFavouriteChannels()
        migrateCustomChannels()
    }

    private fun logCustomChannelsError(e: Throwable) {
        e.printStackTrace()
    }

    private fun logFavouriteChannelsError(e: Throwable) {
        e.printStackTrace()
    }

    private fun clearCustomChannels() {
        // commit() writes synchronously, so the removal is stored on disk before this returns.
        prefs.edit().remove("key.custom_channels").commit()
    }

    private fun clearFavouriteChannels() {
        prefs.edit().remove("key.favourite_channels").commit()
    }
}
