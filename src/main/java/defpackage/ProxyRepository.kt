/*
 * Contract for observing proxies as a flow, listing them, checking whether any exist, and
 * selecting one; selection accepts null.
 */
package defpackage

import kotlinx.coroutines.flow.Flow

interface ProxyRepository {
    fun proxies(): Flow<ProxyConfig.Proxy>
    suspend fun selectProxy(proxy: ProxyConfig.Proxy?)
    suspend fun getProxies(): List<ProxyConfig.Proxy>
    suspend fun hasProxies(): Boolean
}
