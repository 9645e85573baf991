/*
 * Builds and caches Ktor clients per proxy. Each value from the proxy flow is mapped to a client
 * held in a per-proxy map, so returning to an earlier proxy reuses its client. The API and web
 * sides keep separate maps and separate session plugins, and both plugins read cookies from the
 * same provider.
 */
package com.galnorix.vmp.plugin.vk.data.di

import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.plugin.vk.data.integration.VkProxyProvider
import com.galnorix.vmp.plugin.vk.data.network.VkNetworkApiClient
import com.galnorix.vmp.plugin.vk.data.network.VkNetworkClient
import com.galnorix.vmp.plugin.vk.data.network.VkWebSessionPlugin
import com.galnorix.vmp.plugin.vk.data.network.api.plugins.UpdateApiSessionPlugin
import io.ktor.client.HttpClient
import java.net.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NetworkClientProviderImpl(
    cookieProvider: CookieProvider,
    proxyProvider: VkProxyProvider
) : NetworkClientProvider {

    /**
     * `this` is passed while construction is still running, so the properties declared below are
     * not yet set. The plugin must not read them from its constructor.
     */
    private val apiSessionPlugin = UpdateApiSessionPlugin(cookieProvider, this)
    private val webSessionPlugin = VkWebSessionPlugin(cookieProvider)
    private val proxyFlow = proxyProvider.proxyFlow
    /**
     * A null proxy is a valid key and is cached like any other.
     */
    private val apiClients = HashMap<Proxy?, HttpClient>()
    private val webClients = HashMap<Proxy?, HttpClient>()

    /**
     * Cold flow: each proxy emission gives that proxy's client, built on its first use and shared
     * by every later collection; all clients reuse the same session plugin.
     */
    override val apiClientFlow = proxyFlow.map { proxy ->
        synchronized(apiClients) { apiClients.getOrPut(proxy) { VkNetworkApiClient.createClient(proxy, apiSessionPlugin) } }
    }

    /**
     * Mirrors apiClientFlow with the web map and web plugin. Each map is locked on its own, so API
     * and web lookups never wait on each other.
     */
    override val webClientFlow = proxyFlow.map { proxy ->
        synchronized(webClients) { webClients.getOrPut(proxy) { VkNetworkClient.createClient(proxy, webSessionPlugin) } }
    }
}
