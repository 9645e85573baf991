/*
 * Persists a list of tracks as one JSON string under a single preferences key and reads it back.
 * writeOrder wraps the list in a MediaOrder and saveOrder encodes it inside an edit of the store.
 * provideOrder decodes the store's current snapshot. A missing snapshot, a missing key or
 * unreadable JSON all give an empty list rather than an error.
 */
package defpackage

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

public class LocalMediaOrderProviderImpl(
    private val appDataStore: TransformableStore,
    jsonProvider: JsonProvider,
) : LocalMediaOrderProvider {
    private val json = jsonProvider()

    override suspend fun writeOrder(order: List<Track>) {
        saveOrder(MediaOrder(order = order))
    }

    override suspend fun provideOrder(): List<Track> =
        readOrder().order

    /**
     * first() reads only the current snapshot, so later writes are not observed by this call.
     */
    private suspend fun readOrder(): MediaOrder =
        appDataStore.data.first()?.let { preferences ->
            preferences[orderKey]?.let {
                try {
                    json.decodeFromString(MediaOrder.serializer(), it)
                } catch (e: Exception) {
                    // Cancellation must propagate; unreadable data falls back to an empty order.
                    if (e is CancellationException) throw e

                    MediaOrder(order = emptyList())
                }
            }
        } ?: MediaOrder(order = emptyList())

    private suspend fun saveOrder(order: MediaOrder) {
        appDataStore.edit { preferences ->
            val jsonString = json.encodeToJsonElement(MediaOrder.serializer(), order).toString()
            preferences[orderKey] = jsonString
        }
    }

    companion object {
        private val orderKey = stringPreferencesKey("local_media_order")
    }
}
