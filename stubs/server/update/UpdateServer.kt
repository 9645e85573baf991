// Stand-in for the app's update source: a local HTTP server on 127.0.0.1 holding released versions and their APK files.
package server.update

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.InetSocketAddress

class UpdateServer private constructor(private val http: HttpServer) {

    class Release(val versionCode: Int, val versionName: String, val message: String, val apk: ByteArray,
                  val forceUpdate: Boolean = false)

    val releases = mutableListOf<Release>()

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    fun fileUrl(release: Release) = "${baseUrl}files/v-${release.versionName}.apk"

    init {
        // The newest release (highest versionCode) as the version entry of the app config.
        http.createContext("/version") { exchange ->
            val latest = releases.maxByOrNull { it.versionCode }
            if (latest == null) respond(exchange, 404, "no release".toByteArray(), "text/plain")
            else respond(exchange, 200, buildJsonObject {
                put("versionCode", latest.versionCode)
                put("versionName", latest.versionName)
                put("shortMessage", buildJsonObject { put("en", latest.message) })
                put("fullMessage", buildJsonObject { put("en", latest.message) })
                put("fileUrl", fileUrl(latest))
                put("manualUrl", "${baseUrl}releases/${latest.versionName}")
                put("forceUpdate", latest.forceUpdate)
            }.toString().toByteArray(), "application/json")
        }
        http.createContext("/files/") { exchange ->
            val name = exchange.requestURI.path.removePrefix("/files/")
            val release = releases.firstOrNull { "v-${it.versionName}.apk" == name }
            if (release == null) respond(exchange, 404, "not found".toByteArray(), "text/plain")
            else respond(exchange, 200, release.apk, "application/vnd.android.package-archive")
        }
        http.start()
    }

    private fun respond(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    fun stop() = http.stop(0)

    companion object {
        fun start(): UpdateServer = UpdateServer(HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0))
    }
}
