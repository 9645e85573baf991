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
     * Once the key is read, it is removed in both the success and error paths. Malformed JSON is
     * therefore logged and dropped, not retried on a later start.
     */
    fun migrateCustomChannels() {
        launch(dispatcher) {
            coroutineScope {
                // A missing key means nothing to migrate. The finally step still runs, and
                // removing an absent key is harmless.
                val custom = prefs.getString("key.custom_channels", null) ?: return@coroutineScope
                val list = json.decodeFromString(ListSerializer(CustomChannelPref.serializer()), custom)
                // An empty list skips saveAll, so the repository is never called with no items.
                if (list.isEmpty()) return@coroutineScope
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

                customChannelsRepository.saveAll(converted)
            }
        }
            .onError { logCustomChannelsError(this) }
            .finally { clearCustomChannels() }
    }

    /**
     * Same flow as migrateCustomChannels: decode, convert to StationInfo, save, then always clear
     * the key.
     */
    fun migrateFavouriteChannels() {
        launch(dispatcher) {
            coroutineScope {
                val favourites = prefs.getString("key.favourite_channels", null) ?: return@coroutineScope

                val list = json.decodeFromString(ListSerializer(FavouriteChannelPref.serializer()), favourites)
                if (list.isEmpty()) return@coroutineScope
                val converted = list
                    .map {
                        StationInfo(it.id, it.name)
                    }
                    .toList()

                favouriteChannelsRepository.saveAll(converted)
            }
        }
            .onError { logFavouriteChannelsError(this) }
            .finally { clearFavouriteChannels() }
    }

    /**
     * The two migrations read separate keys and clear only their own key, so a failure in one does
     * not discard the other's data.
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
        // commit() writes synchronously, so the key is gone before this call returns.
        prefs.edit().remove("key.custom_channels").commit()
    }

    private fun clearFavouriteChannels() {
        prefs.edit().remove("key.favourite_channels").commit()
    }
}
