package com.galnorix.vmp.plugin.vk.data.integration

import kotlinx.coroutines.flow.Flow

interface VkProxyProvider {
    /**
     * Emissions may be null (no proxy).
     */
    val proxyFlow: Flow<java.net.Proxy?>
}
