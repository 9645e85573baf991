// Stand-in for the app's remote API host (api.music-service.example/api/): checks the client's hash and parameters, then hands radio calls to server.radio.
package server.remote

import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import server.gateway.Gateway
import server.gateway.Gateway.Request
import server.gateway.Gateway.Response
import server.radio.RadioServer

object RemoteApiServer {

    const val HOST = "api.music-service.example"

    /** Hashes the API has accepted (a client without one is told auth-0000 and sends its stored hash again). */
    val acceptedHashes = mutableSetOf<String>()

    @Volatile private var started = false

    @Synchronized
    fun start() {
        if (started) return
        Gateway.register(HOST, ::handle)
        started = true
    }

    fun handle(request: Request): Response {
        // a retried call carries the header once more: the last value counts
        val hash = request.headers["x-hash"].orEmpty().split(',').last().trim()
        if (hash.isEmpty()) return Response.json(401, """{"code":"auth-0000","message":"Unknown client hash"}""")
        val missing = listOf("appVersion", "sdkVersion", "lang").filter { request.param(it).isEmpty() }
        if (missing.isNotEmpty()) return Response.json(400, """{"code":"req-0001","message":"Missing ${missing.joinToString()}"}""")
        acceptedHashes += hash
        if (!request.path.startsWith("/api/radio/")) return Response.json(404, """{"code":"not_found","message":"No method ${request.path}"}""")
        val target = URL(RadioServer.start().baseUrl.removeSuffix("api/") + request.rawTarget.removePrefix("/"))
        val connection = target.openConnection(Proxy.NO_PROXY) as HttpURLConnection
        val status = connection.responseCode
        val body = (if (status < 400) connection.inputStream else connection.errorStream).use { it.readAllBytes() }
        return Response(status, connection.contentType ?: "application/json", body)
    }
}
