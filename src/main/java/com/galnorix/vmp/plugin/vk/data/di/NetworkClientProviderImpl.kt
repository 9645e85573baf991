package com.galnorix.vmp.plugin.vk.data.di

import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.plugin.vk.data.integration.VkProxyProvider
import com.galnorix.vmp.plugin.vk.data.network.VkNetworkApiClient
import com.galnorix.vmp.plugin.vk.data.network.VkNetworkClient
import com.galnorix.vmp.plugin.vk.data.network.VkWebSessionPlugin
import com.galnorix.vmp.plugin.vk.data.network.api.plugins.UpdateApiSessionPlugin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NetworkClientProviderImpl(
    cookieProvider: CookieProvider,
    proxyProvider: VkProxyProvider
) : NetworkClientProvider {

    /**
     * Gets this before apiClientFlow is assigned, so it must not read the flows during
     * construction.
     */
    private val apiSessionPlugin = UpdateApiSessionPlugin(cookieProvider, this)
    private val webSessionPlugin = VkWebSessionPlugin(cookieProvider)
    private val proxyFlow = proxyProvider.proxyFlow

    /**
     * Cold flow: each collection and each proxy emission builds a new client that reuses the same
     * session plugin.
     */
    override val apiClientFlow = proxyFlow.map { proxy ->
        VkNetworkApiClient.createClient(proxy, apiSessionPlugin)
    }

    override val webClientFlow = proxyFlow.map { proxy ->
        VkNetworkClient.createClient(proxy, webSessionPlugin)
    }
}
