package com.galnorix.vmp.feature.main.proxy.ui.api

import com.galnorix.vmp.common.config.data.main.ProxyConfig
import kotlinx.coroutines.flow.Flow

/**
 * Reads, observes, sets and clears the proxy endpoint; null stands for no endpoint.
 */
interface ProxyManager {

    suspend fun getProxy(): ProxyConfig.Endpoint?

    fun observeProxy(): Flow<ProxyConfig.Endpoint?>

    suspend fun setProxy(proxy: ProxyConfig.Endpoint)

    suspend fun clearProxy()
}
