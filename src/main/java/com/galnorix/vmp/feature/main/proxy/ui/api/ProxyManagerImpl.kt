/*
 * Persists the chosen proxy endpoint in a preferences DataStore as JSON and resolves it against
 * the endpoints the proxy config use case currently offers. setProxy stores an endpoint only if it
 * is in that list. observeProxy decodes the stored record and matches it by host and port. It
 * removes the key when decoding fails or nothing matches. getProxy takes that flow's first
 * emission, so even a one-off read can clear a stale selection.
 */
package com.galnorix.vmp.feature.main.proxy.ui.api

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnorix.vmp.common.config.api.usecase.GetProxyConfigUseCase
import com.galnorix.vmp.common.config.data.main.ProxyConfig
import com.galnorix.vmp.common.system.ext.valueUntilChanged as observeValue
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class ProxyManagerImpl(
    appDataStore: DataStore<Preferences>,
    private val getProxyConfigUseCase: GetProxyConfigUseCase,
    jsonProvider: () -> Json,
) : ProxyManager {

    private val dataStore = appDataStore
    private val json = jsonProvider()

    override suspend fun isProxyAvailable(): Boolean {
        // Any failure other than cancellation while loading the config is reported as no proxy available.
        return runCatching {
            getProxyList().isNotEmpty()
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
    }

    override suspend fun getProxy(): ProxyConfig.Endpoint? = observeProxy().first()

    override suspend fun clearProxy() = setProxy(null)

    override fun observeProxy(): Flow<ProxyConfig.Endpoint?> =
        dataStore.observeValue(selectedProxyKey).map { serializedProxy ->
            var selected: ProxyConfig.Endpoint? = null
            val parsed =
                serializedProxy?.let { value ->
                    try {
                        // A decoding failure other than cancellation becomes null, and the null
                        // then causes the stored key to be removed below.
                        json.decodeFromString(SavedProxy.serializer(), value)
                    } catch (e: Exception) {
                        if (e is CancellationException) {
                            throw e
                        }
                        null
                    }
                }

            if (parsed != null) {
                when (parsed) {
                    is SavedProxy.Native -> {
                        // Matching uses host and port only, not whole-endpoint equality, so the
                        // full endpoint returned always comes from the current config list.
                        selected = getProxyList().firstOrNull { it.host == parsed.host && it.port == parsed.port }
                    }
                }
            }

            // A stored selection that no longer matches an available endpoint is cleared
            if (selected == null && serializedProxy != null) {
                // Reading therefore writes to storage: a saved host and port that the config no
                // longer lists emits null and deletes the key.
                dataStore.edit { preferences ->
                    preferences.remove(selectedProxyKey)
                }
            }
            selected
        }

    override suspend fun getProxyList(): List<ProxyConfig.Endpoint> {
        // A null config yields an empty list, so isProxyAvailable returns false and setProxy
        // ignores every non-null endpoint.
        return getProxyConfigUseCase()?.endpoints.orEmpty()
    }

    override suspend fun setProxy(proxy: ProxyConfig.Endpoint?) {
        if (proxy == null) {
            dataStore.edit { preferences ->
                preferences.remove(selectedProxyKey)
            }
            return
        }

        val availableProxies = getProxyList()
        // contains relies on Endpoint equality, so an endpoint not in the list is ignored silently
        // and the previous selection stays stored.
        if (!availableProxies.contains(proxy)) {
            return
        }

        // Only host and port are persisted; the rest of the endpoint is looked up again on each
        // read.
        val nativeProxy = SavedProxy.Native(
            host = proxy.host,
            port = proxy.port,
        )
        dataStore.edit { preferences ->
            preferences[selectedProxyKey] = json.encodeToString(SavedProxy.serializer(), nativeProxy)
        }
    }

    @Serializable
    private sealed interface SavedProxy {
        @Serializable
        class Native(val host: String, val port: Int) : SavedProxy
    }

    private companion object {
        val selectedProxyKey: Preferences.Key<String> = stringPreferencesKey("key_selected_proxy")
    }
}
