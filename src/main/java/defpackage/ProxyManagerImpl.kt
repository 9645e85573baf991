/*
 * Stores a selected proxy as JSON in a key-value store and exposes it as a flow of Proxy values.
 * Selecting writes an encoded SavedProxy only if the proxy is in the list from the config use
 * case, while null clears the key. Reading decodes the stored string, and data that fails to
 * decode is removed.
 */
package defpackage

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

class ProxyManagerImpl(
    private val appDataStore: TransformableStore,
    private val getProxyConfigUseCase: GetProxyConfigUseCase,
    json: JsonProvider,
) : ProxyRepository {

    /**
     * The provider is invoked once, and this instance serves both decoding in proxy and encoding
     * in selectProxy.
     */
    private val json = json()

    override val proxy: Flow<Proxy?> = appDataStore.observeKey(SELECTED_PROXY).map { stored ->
        val selectedProxy = stored?.let {
            runCatching { json.decodeFromString<SavedProxy>(it) }.getOrElse {
                // A stored value that cannot be decoded is dropped
                appDataStore.edit { preferences -> preferences.remove(SELECTED_PROXY) }
                null
            }
        } ?: return@map null

        // The when has one branch per SavedProxy subtype, so a new subtype needs a branch here.
        when (selectedProxy) {
            is SavedProxy.Native -> Proxy(selectedProxy.host, selectedProxy.port)
        }
    }

    override suspend fun getProxyList(): List<Proxy> = getProxyConfigUseCase().proxies

    /**
     * Any failure other than cancellation fetching the list counts as no proxy available.
     */
    override suspend fun hasAvailableProxy(): Boolean = runCatching {
        getProxyList().isNotEmpty()
    }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)

    override suspend fun selectProxy(proxy: Proxy?) {
        if (proxy == null) {
            appDataStore.edit { it.remove(SELECTED_PROXY) }
            return
        }

        // Membership uses Proxy equality against a freshly fetched list; a proxy not in it leaves
        // the stored selection unchanged.
        if (proxy !in getProxyList()) {
            return
        }

        val savedProxy: SavedProxy = SavedProxy.Native(host = proxy.host, port = proxy.port)
        appDataStore.edit {
            with(json) {
                it[SELECTED_PROXY] = savedProxy.json()
            }
        }
    }

    @Serializable
    sealed interface SavedProxy {
        @Serializable
        class Native(val host: String, val port: Int) : SavedProxy
    }

    private companion object {
        private val SELECTED_PROXY = stringKey("key_selected_proxy")
    }
}
