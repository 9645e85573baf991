/*
 * Checks whether an HTTP proxy answers and how fast. The host and port overload wraps them in a
 * Proxy. pingProxy times four HEAD requests through it and averages the last three. checkProxy
 * maps that average to Available, or to Unavailable on any error other than cancellation.
 */
package defpackage

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.prepareHead
import io.ktor.client.request.url
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.CancellationException
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

class ProxyChecker {
    sealed interface ProxyStatus {
        data class Available(val ping: Int) : ProxyStatus

        data object Unavailable : ProxyStatus
    }

    /**
     * createUnresolved does no DNS lookup here, so the host name is kept as given.
     */
    suspend fun checkProxy(host: String, port: Int) = checkProxy(
        Proxy(
            Proxy.Type.HTTP,
            InetSocketAddress.createUnresolved(host, port)
        )
    )


    suspend fun checkProxy(proxy: Proxy) =
        try {
            val ping = pingProxy(proxy)
            ProxyStatus.Available(ping = ping)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            ProxyStatus.Unavailable
        }

    suspend fun pingProxy(proxy: Proxy): Int = runOnIoThread {
        // Each ping builds its own client with 5-second connect and socket timeouts, and closes it
        // in the finally block.
        val client = HttpClient {
            install(HttpTimeout) {
                connectTimeoutMillis = 5000
                socketTimeoutMillis = 5000
            }
            followRedirects = false
            engine {
                this.proxy = proxy
            }
        }

        try {
        var pingTime = 0
        repeat(4) {
            val responseTime = measureTimeMillis {
                client.prepareHead {
                    // The request is built from the proxy's own address, and the response is
                    // cancelled right away, so only the round trip is timed.
                    url(urlString = proxy.address().toUrlString())
                }.execute().cancel()
            }.toInt()

            // the first request is left out of the average
            if (it > 0) {
                pingTime += responseTime
            }

            // The pause lies outside measureTimeMillis and adds nothing to the timings.
            delay(250)
        }

        // Integer division over the three counted requests, so timings of 300, 100, 120 and 140 ms
        // give (100+120+140)/3 = 120.
        pingTime / 3
        } finally {
            client.close()
        }
    }

    companion object
}
