/*
 * Stores a list of LocalOrderItem as one JSON string under a single Preferences DataStore key and
 * reads it back. saveOrder wraps the list in LocalOrder and writeOrder serializes it, replacing
 * any earlier value. loadOrder decodes the current stored snapshot. Both directions use the same
 * Json instance.
 */
package com.galnorix.vmp.local.media.provider.order

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnorix.vmp.local.media.data.model.entity.order.LocalOrder
import com.galnorix.vmp.local.media.data.model.entity.order.LocalOrderItem
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import java.util.concurrent.CancellationException

internal class LocalMediaOrderProviderImpl(private val appDataStore: DataStore<Preferences>, jsonProvider: () -> Json) : LocalMediaOrderProvider {

    /**
     * The provider is called once at construction, so every save and load shares this Json
     * configuration.
     */
    private val json: Json = jsonProvider()

    override suspend fun saveOrder(order: List<LocalOrderItem>) {
        writeOrder(
            LocalOrder(order = order)
        )
    }

    private suspend fun writeOrder(order: LocalOrder) {
        // edit runs the write as one DataStore transaction and suspends until it is persisted.
        appDataStore.edit { preferences ->
            preferences[orderKey] = json.encodeToJsonElement(order).toString()
        }
    }

    override suspend fun loadOrder(): List<LocalOrderItem> {
        return readOrder().order
    }

    // Falls back to an empty order when nothing is stored or the stored value can't be parsed
    private suspend fun readOrder(): LocalOrder {
        var order = LocalOrder(emptyList())
        // firstOrNull reads only the current snapshot and does not wait for later updates; a
        // missing key returns the empty order at once.
        val orderStr = appDataStore.data.firstOrNull()?.get(orderKey) ?: return order
        try {
            order = json.decodeFromString<LocalOrder>(orderStr)
        } catch (e: Exception) {
            // Rethrowing cancellation lets coroutine cancellation propagate, while other decode
            // errors leave the empty order in place.
            if (e is CancellationException) throw e
        }
        return order
    }

    companion object {
        /**
         * Reads and writes share this key name, so renaming it makes earlier saved orders
         * unreachable.
         */
        private val orderKey = stringPreferencesKey("local_media_order")
    }
}
