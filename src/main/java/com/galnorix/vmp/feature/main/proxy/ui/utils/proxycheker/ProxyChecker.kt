/*
 * Checks whether an HTTP proxy answers and how fast. checkProxy wraps pingProxy and turns any
 * exception other than cancellation, such as a timeout, into Unavailable. checkProxyAddress first
 * builds an HTTP Proxy from host and port. pingProxy opens its own Ktor client, sends four HEAD
 * requests 250 ms apart and averages the last two.
 */
package com.galnorix.vmp.feature.main.proxy.ui.utils.proxycheker

import com.galnorix.core.utils.coroutines.withIoContext
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.network.hostname
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

class ProxyChecker {

    sealed interface Status {
        data class Available(val ping: Int) : Status
        data object Unavailable : Status
    }

    suspend fun checkProxy(
        proxy: Proxy
    ): Status = try {
        Status.Available(pingProxy(proxy))
    } catch (e: Exception) {
        // Cancellation must propagate to the caller
        if (e is CancellationException) throw e
        Status.Unavailable
    }

    suspend fun checkProxyAddress(
        host: String,
        port: Int
    ): Status = checkProxy(
        Proxy(
            Proxy.Type.HTTP,
            InetSocketAddress.createUnresolved(host, port)
        )
    )

    suspend fun pingProxy(
        proxy: Proxy
    ): Int = withIoContext {
        // A fresh client per ping keeps these proxy and timeout settings on this client only, and
        // the finally block closes it even when a request throws.
        val pingClient = HttpClient { configureClient(proxy, this) }

        try {
        var durationExecuteCheck = 0

        repeat(4) { index ->
            val startTime = System.currentTimeMillis()

            // Выполнение запроса с использованием прямого создания HttpStatement
            val response = HttpStatement(
                HttpRequestBuilder().apply {
                    // Each request targets the host name of the proxy's own address.
                    url(proxy.address().hostname)
                    method = HttpMethod.Head
                },
                pingClient
            ).execute()
            response.status

            // The first two requests are warm-up and not measured
            if (index > 1) {
                durationExecuteCheck += (System.currentTimeMillis() - startTime).toInt()
            }

            delay(250)
        }

        (durationExecuteCheck / 2)
        } finally {
            pingClient.close()
        }
    }

    // Конфигурация клиента Ktor
    private fun configureClient(proxy: Proxy, config: HttpClientConfig<*>) {
        config.install(HttpTimeout) {
            configureTimeouts()
        }
        // A 3xx reply ends the request instead of starting another one.
        config.followRedirects = false
        config.engine {
            this.proxy = proxy
        }
    }

    private fun HttpTimeoutConfig.configureTimeouts() {
        // Requests or connections that take longer than 5000 ms fail, and checkProxy reports that
        // as Unavailable.
        requestTimeoutMillis = TIMEOUT
        connectTimeoutMillis = TIMEOUT
    }


    companion object {
        private const val TIMEOUT = 5000L
    }
}
