package com.galnorix.vmp.plugin.vk.data.integration

import kotlinx.coroutines.flow.Flow

interface VkProxyProvider {
    /**
     * Emissions are untyped and may be null.
     */
    val proxyFlow: Flow<Any?>
}
