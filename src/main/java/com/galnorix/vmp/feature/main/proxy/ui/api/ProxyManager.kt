package com.galnorix.vmp.feature.main.proxy.ui.api

import com.galnorix.vmp.common.config.data.main.ProxyConfig
import kotlinx.coroutines.flow.Flow

/**
 * Lists the config's proxy endpoints; reads, observes, sets and clears the chosen one; null
 * stands for no endpoint.
 */
interface ProxyManager {

    suspend fun getProxy(): ProxyConfig.Endpoint?

    fun observeProxy(): Flow<ProxyConfig.Endpoint?>

    suspend fun setProxy(proxy: ProxyConfig.Endpoint?)

    suspend fun clearProxy()

    suspend fun getProxyList(): List<ProxyConfig.Endpoint>

    suspend fun isProxyAvailable(): Boolean
}
