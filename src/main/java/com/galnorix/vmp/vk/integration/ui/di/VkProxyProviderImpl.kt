/*
 * Adapts the proxy manager's stream of endpoints into java.net.Proxy values for the VK plugin.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.vmp.feature.main.proxy.ui.api.ProxyManager
import com.galnorix.vmp.plugin.vk.data.integration.VkProxyProvider
import java.net.InetSocketAddress
import java.net.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class VkProxyProviderImpl(proxyManager: ProxyManager) : VkProxyProvider {

    override val proxyFlow: Flow<Proxy?> = proxyManager.observeProxy().map {
        // A null endpoint emits null instead of a Proxy. Otherwise the host and port become an
        // unresolved HTTP proxy address, so no DNS lookup happens here.
        val endpoint = it ?: return@map null
        Proxy(
            Proxy.Type.HTTP,
            InetSocketAddress.createUnresolved(
                endpoint.host,
                endpoint.port
            )
        )
    }
}
